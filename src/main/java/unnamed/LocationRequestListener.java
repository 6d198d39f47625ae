package unnamed;

import android.location.LocationListener;

/**
 * A location listener that carries the request it wants (priority, interval); the
 * LocationUpdateClient registers it with that request.
 */
public abstract class LocationRequestListener implements LocationListener {
    public final LocationRequestConfig config;

    public LocationRequestListener(LocationRequestConfig config) {
        this.config = config;
    }
}
