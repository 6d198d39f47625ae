/*
 * A BaseView subclass that only adds public indicator size, padding, radius and animation fields;
 * its constructor forwards all four arguments to BaseView unchanged.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class StyledIndicatorView extends BaseView {
    public int indicatorWidth;
    public int indicatorHeight;
    public int indicatorPadding;
    public int indicatorRadius;
    public boolean indicatorAnimated;

    public StyledIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
