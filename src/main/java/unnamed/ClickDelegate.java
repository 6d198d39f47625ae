package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A click listener that passes the clicked view to a function. */
public final class ClickDelegate implements View.OnClickListener {
    public final Function1 action;

    public ClickDelegate(Function1 action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.invoke(view);
    }
}
