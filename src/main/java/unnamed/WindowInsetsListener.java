package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/**
 * Edge-to-edge (API 35+) insets of a list at the bottom of the screen: its bottom padding grows to
 * clear the system bars (and cutout), so the last item can scroll above them. kind 0: the day's
 * activities list (DayOnMapFragment); kind 2: the routes list. Both keep a larger layout padding.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final int kind;
    /** The padding from the layout, so repeated insets passes don't add up. */
    public final int layoutBottomPadding;

    public WindowInsetsListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
        this.layoutBottomPadding = view.getPaddingBottom();
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int bottom = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                .getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.max(layoutBottomPadding, bottom));
        return insets;
    }
}
