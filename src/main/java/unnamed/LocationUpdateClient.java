package unnamed;

import android.location.LocationListener;

/**
 * The location provider chosen in the settings (fused through Play services or the platform
 * LocationManager). Requires the fine location permission.
 */
public interface LocationUpdateClient {
    /** Starts updates to the listener; a LocationRequestListener's own request is used. */
    void requestUpdates(LocationListener listener);

    void removeUpdates(LocationListener listener);

    /** How long updates have been requested without a pause (0 when none are). */
    long getDurationMillis();
}
