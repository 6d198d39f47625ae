package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the tabs that TabLayoutMediator creates for a pager. Kind 5: the trip details tabs, each
 * titled after its TripDetailsTab.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final TabLayout tabLayout;
    public final int kind;
    public final Object adapter;

    public TabConfigurator(TabLayout tabLayout, int kind, Object adapter) {
        this.tabLayout = tabLayout;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        TripScreensAdapter adapter = (TripScreensAdapter) this.adapter;
        tab.setText(this.tabLayout.getContext().getString(adapter.getTab(position).titleResId));
    }
}
