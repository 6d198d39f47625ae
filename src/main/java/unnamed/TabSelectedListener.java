package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the history screen: selecting a date tab changes the view model's filter.
 * kind only tells the call sites apart.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final TripHistoryFragment fragment;
    public final int kind;

    public TabSelectedListener(TripHistoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        TripHistoryViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.selectTab(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
