package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Observer body that shows the view while the value is TRUE and hides it (GONE) otherwise. */
public final class ViewVisibilityUpdater implements Function1 {
    public final View view;
    public final int kind;

    public ViewVisibilityUpdater(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
