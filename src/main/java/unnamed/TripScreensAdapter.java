/*
 * Gives a ViewPager2 as many pages as the tab list holds, and for each position creates a new
 * fragment chosen by that position's tab. The list is kept by reference, so the page order is the
 * list's order.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pager adapter of the trip details screen: one page per TripDetailsTab in the given list. The
 * pages get their data from the details screen's TripDetailViewModel.
 */
public final class TripScreensAdapter extends FragmentStateAdapter {
    public final ArrayList tabs;

    public TripScreensAdapter(ArrayList tabs, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        // Throws NullPointerException for a null list before it is stored.
        tabs.getClass();
        this.tabs = tabs;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    /**
     * A position outside 0 to size minus one throws IndexOutOfBoundsException.
     */
    public final TripDetailsTab getTab(int position) {
        return (TripDetailsTab) this.tabs.get(position);
    }

    @Override
    public final Fragment createFragment(int position) {
        // TabIndexMap turns the tab's ordinal into cases 1 to 4; any other number falls to the
        // throwing default.
        switch (TabIndexMap.$SwitchMap$unnamed$TripDetailsTab[getTab(position).ordinal()]) {
            case 1:
                return new TripSummaryFragment();
            case 2:
                return new TripAnalysisFragment();
            case 3:
                return new TripLapsFragment();
            case 4:
                return new TripMediaFragment();
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
