/*
 * InsetDrawable that still insets its drawable but adds no padding and no minimum size to the view
 * that uses it.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class ZeroPaddingInsetDrawable extends InsetDrawable {
    public ZeroPaddingInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    // Reports no padding of its own, leaving the given rect untouched.
    @Override
    public final boolean getPadding(Rect padding) {
        return false;
    }

    @Override
    public final int getMinimumWidth() {
        // -1 never raises a view's suggested minimum size, which is the larger of the view's own
        // minimum and this value.
        return -1;
    }

    @Override
    public final int getMinimumHeight() {
        return -1;
    }
}
