package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.sylevel.vmfit.R;

/**
 * Work that waits for a view's first layout: kind 1 records the laid-out height of MainFragment's
 * bottom navigation bar in its view model; kind 3 gives the first tab of StatsFragment's period
 * tabs its start padding on low-density screens; kind 2 (RouteDetailsFragment) sets the bottom
 * sheet's peek height to show the sheet's title. Each removes itself after running once.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    /** The bottom sheet title of kind 2. */
    public final View title;
    /** The bottom sheet of kind 2. */
    public final com.google.android.material.bottomsheet.BottomSheetBehavior behavior;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.title = null;
        this.behavior = null;
    }

    /** Kind 2: RouteDetailsFragment's bottom sheet peeks with its title visible. */
    public LayoutChangeListener(View title, RouteDetailsFragment fragment, com.google.android.material.bottomsheet.BottomSheetBehavior behavior) {
        this.kind = 2;
        this.target = fragment;
        this.title = title;
        this.behavior = behavior;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        if (kind == 1) {
            MainFragment fragment = (MainFragment) target;
            UserPosition viewModel = fragment.viewModel;
            if (viewModel == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }
            viewModel.navigationBarHeight = view.getHeight();
            return;
        }
        if (kind == 2) {
            RouteDetailsFragment fragment = (RouteDetailsFragment) target;
            behavior.setPeekHeight(fragment.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin) + title.getHeight());
            return;
        }
        StatsFragment fragment = (StatsFragment) target;
        int padding = fragment.getResources().getDimensionPixelSize(R.dimen.tab_layout_hdpi_padding_start);
        ViewGroup tabLayout = fragment.tabLayout;
        if (tabLayout == null) {
            SpeedUtils.throwUninitialized("tabLayout");
            throw null;
        }
        tabLayout.getChildAt(0).setPaddingRelative(padding, 0, 0, 0);
    }
}
