/*
 * Updates the manual activity screen's views each time it is invoked with the picked ActivityType.
 * It sets the sport's icon and name, and works out one visibility from whether the sport uses GPS.
 * That visibility goes to all seven GPS-only layouts, and then the calories layout is made
 * visible. It holds only the views it was built with and keeps no state between calls, so the
 * screen reflects the last sport passed in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follows the sport picked on the manual activity screen: shows its icon and name, and shows the
 * distance, speed and elevation fields only for sports recorded with GPS; calories can be entered
 * for every sport.
 */
public final class TripFieldsUpdater implements Function1 {
    public final ImageView icon;
    public final TripDetailFragment fragment;
    public final TextView nameView;
    public final View distanceLayout;
    public final View avgSpeedLayout;
    public final View maxSpeedLayout;
    public final View elevationGainLayout;
    public final View elevationLostLayout;
    public final View minElevationLayout;
    public final View maxElevationLayout;
    public final View caloriesLayout;

    public TripFieldsUpdater(ImageView icon, TripDetailFragment fragment, TextView nameView, View distanceLayout, View avgSpeedLayout,
                             View maxSpeedLayout, View elevationGainLayout, View elevationLostLayout, View minElevationLayout,
                             View maxElevationLayout, View caloriesLayout) {
        this.icon = icon;
        this.fragment = fragment;
        this.nameView = nameView;
        this.distanceLayout = distanceLayout;
        this.avgSpeedLayout = avgSpeedLayout;
        this.maxSpeedLayout = maxSpeedLayout;
        this.elevationGainLayout = elevationGainLayout;
        this.elevationLostLayout = elevationLostLayout;
        this.minElevationLayout = minElevationLayout;
        this.maxElevationLayout = maxElevationLayout;
        this.caloriesLayout = caloriesLayout;
    }

    @Override
    public final Object invoke(Object value) {
        // The value must be an ActivityType; anything else throws ClassCastException.
        ActivityType sport = (ActivityType) value;
        this.icon.setImageResource(sport.getImageResId());
        this.nameView.setText(sport.getSportNameResId());
        // GONE rather than INVISIBLE, so hidden fields take no room; a sport whose getGpsEnabled()
        // is false hides all seven layouts below.
        int gps = sport.getGpsEnabled() ? View.VISIBLE : View.GONE;
        this.distanceLayout.setVisibility(gps);
        this.avgSpeedLayout.setVisibility(gps);
        this.maxSpeedLayout.setVisibility(gps);
        this.elevationGainLayout.setVisibility(gps);
        this.elevationLostLayout.setVisibility(gps);
        this.minElevationLayout.setVisibility(gps);
        this.maxElevationLayout.setVisibility(gps);
        // Set on every call, whatever sport was shown before.
        this.caloriesLayout.setVisibility(View.VISIBLE);
        // Kotlin's Function1 must return a value, so Unit stands for none.
        return Unit.INSTANCE;
    }
}
