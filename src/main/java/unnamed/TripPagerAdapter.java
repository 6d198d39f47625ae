package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The pages of the record screen: 0 the map (MapCameraFragment), 1 the data fields
 * (ActiveTripDataFragment). Sports without GPS show only page 1.
 */
public final class TripPagerAdapter extends FragmentStateAdapter {
    public final int pageCount;

    public TripPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int pageCount) {
        super(fragmentManager, lifecycle);
        this.pageCount = pageCount;
    }

    @Override
    public final Fragment createFragment(int position) {
        return position == 0 ? new MapCameraFragment() : new ActiveTripDataFragment();
    }

    @Override
    public final int getItemCount() {
        return pageCount;
    }
}
