package unnamed;

import com.sylevel.vmfit.R;

/**
 * The tabs of the trip details screen, in the order they can appear: every trip has Summary;
 * trips with a track add Graphs, and Laps when they are long enough; Media holds the trip's
 * photos.
 */
public enum TripDetailsTab {
    Summary(R.string.activity_trip_details_tab_summary),
    Graphs(R.string.activity_trip_details_tab_graphs),
    Laps(R.string.activity_trip_details_tab_laps),
    Media(R.string.activity_trip_details_tab_media);

    /** Tab title. */
    public final int titleResId;

    TripDetailsTab(int titleResId) {
        this.titleResId = titleResId;
    }
}
