package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The five tab pages of MainFragment, in the order of MainFragment.tabIds: 0 history, 1 stats,
 * 2 record, 3 conditions, 4 more. kind is the id of the adapter variant (1).
 */
public final class PageAdapter extends FragmentStateAdapter {
    public final int kind;

    public PageAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return 5;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new TripHistoryFragment();
            case 1:
                return new StatsFragment();
            case 2:
                return new ActiveTripFragment();
            case 3:
                return new WeatherFragment();
            default:
                return new MoreFragment();
        }
    }
}
