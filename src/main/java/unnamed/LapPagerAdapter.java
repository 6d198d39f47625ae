package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sylevel.vmfit.R;

/**
 * The pages of the lap details screen (kind 0): the lap summary, then the lap graphs. Both pages
 * share the activity's LapDetailsViewModel.
 */
public final class LapPagerAdapter extends FragmentStateAdapter {
    /** Tab titles, in page order. */
    public static final int[] TITLES = {R.string.lap_details_tab_summary, R.string.lap_details_tab_graphs};

    public final int kind;

    public LapPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return TITLES.length;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new TripDetailsSummaryFragment();
        }
        return new LapGraphsFragment();
    }
}
