package unnamed;

import android.content.Context;

/**
 * A string resource and its format arguments, resolved only when shown (view models hold no
 * Context).
 */
public final class StringResource {
    public final int resId;
    public final Object[] args;

    public StringResource(int resId, Object[] args) {
        this.resId = resId;
        this.args = args;
    }

    public String getString(Context context) {
        return context.getString(resId, args);
    }
}
