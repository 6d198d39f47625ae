/*
 * Maps each kind of period total to the three Android resource ids its row needs. A StatsItem
 * carries one of these constants together with its value. The ids are set once by the constructor
 * and read straight from the fields.
 */
package unnamed;

import com.sylevel.vmfit.R;

/** The totals of a statistics period, each with its icon, icon tint and title. */
public enum StatsType {
    /**
     * TOTAL_TRIPS and TOTAL_DURATION_SECONDS share R.color.color_duration, so the tint alone does
     * not tell their rows apart.
     */
    TOTAL_TRIPS(R.drawable.ic_route_40dp, R.color.color_duration, R.string.fragment_stats_total_trips),
    TOTAL_DURATION_SECONDS(R.drawable.ic_duration_24dp, R.color.color_duration, R.string.active_trip_duration),
    TOTAL_DISTANCE_METERS(R.drawable.ic_distance_24dp, R.color.color_distance, R.string.active_trip_distance_no_unit),
    TOTAL_CALORIES_BURNED(R.drawable.ic_calories_24dp, R.color.color_calories, R.string.active_trip_calories),
    TOTAL_ELEVATION_GAIN(R.drawable.ic_ascent_24dp, R.color.color_elevation_gain, R.string.active_trip_ele_gain),
    TOTAL_ELEVATION_LOST(R.drawable.ic_descent_24dp, R.color.color_elevation_lost, R.string.active_trip_ele_lost);

    /**
     * Drawable, color and string resource ids, in the constructor's argument order.
     */
    public final int iconRes;
    public final int colorRes;
    public final int titleRes;

    StatsType(int iconRes, int colorRes, int titleRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.titleRes = titleRes;
    }
}
