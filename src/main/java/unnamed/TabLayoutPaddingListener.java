package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

/**
 * Runs the history screen's tab setup once the root layout has been laid out: on hdpi and lower
 * screens (densityDpi at most 240) the tab strip gets extra start padding and the saved tab is
 * selected again. Removes itself after the first layout.
 */
public final class TabLayoutPaddingListener implements View.OnLayoutChangeListener {
    public final int densityDpi;
    public final TripHistoryFragment fragment;

    public TabLayoutPaddingListener(int densityDpi, TripHistoryFragment fragment) {
        this.densityDpi = densityDpi;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        if (this.densityDpi > 240) {
            return;
        }
        TripHistoryFragment fragment = this.fragment;
        int paddingStart = fragment.getResources().getDimensionPixelSize(R.dimen.trip_history_fragment_tab_padding_start_hdpi);
        TabLayout tabs = fragment.tabLayout;
        if (tabs == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        tabs.getChildAt(0).setPaddingRelative(paddingStart, 0, 0, 0);
        TripHistoryViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        TabLayout.Tab tab = tabs.getTabAt(viewModel.tabIndex);
        if (tab != null) {
            tab.select();
        }
    }
}
