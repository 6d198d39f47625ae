package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * The app's location access (AppContainer.locationSource): the platform LocationManager for GNSS
 * status and the provider-specific client for location updates.
 */
public final class LocationSource {
    public final LocationManager locationManager;
    public final LocationUpdateClient updateClient;

    public LocationSource(Context context, LocationUpdateClient updateClient) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.updateClient = updateClient;
    }

    /** Whether location is switched on in the system settings. */
    public final boolean isLocationEnabled() {
        return locationManager.isLocationEnabled();
    }
}
