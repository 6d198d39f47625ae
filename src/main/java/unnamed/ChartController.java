package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * View model built by StatsUiTask kind 1 from the settings, the location source, the GPS status
 * hub and one more object. No present code creates it (its screen is missing), so it only holds
 * what it is built from.
 */
public final class ChartController extends ViewModel {
    public final MapTrackingController settings;
    public final LocationSource locationSource;
    public final CoroutineOwner gpsStatus;
    public final Object options;

    public ChartController(MapTrackingController settings, LocationSource locationSource, CoroutineOwner gpsStatus, Object options) {
        this.settings = settings;
        this.locationSource = locationSource;
        this.gpsStatus = gpsStatus;
        this.options = options;
    }
}
