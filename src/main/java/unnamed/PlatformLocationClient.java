package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashSet;

/**
 * Location updates straight from the platform LocationManager: the GPS provider for high
 * accuracy, the network provider for the lower priorities. Used without Play services or when
 * chosen in the settings.
 */
public final class PlatformLocationClient implements LocationUpdateClient {
    public final LocationManager locationManager;
    public final HashSet<LocationListener> listeners = new HashSet<>();
    /** elapsedRealtime when the first current listener was added, 0 when there is none. */
    public long startedAtMillis;

    public PlatformLocationClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void requestUpdates(LocationListener listener) {
        LocationRequestConfig config = listener instanceof LocationRequestListener
                ? ((LocationRequestListener) listener).config
                : new LocationRequestConfig(LocationPriority.HIGH_ACCURACY);
        String provider = config.priority == LocationPriority.HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER
                : config.priority == LocationPriority.NO_POWER ? LocationManager.PASSIVE_PROVIDER
                : LocationManager.NETWORK_PROVIDER;
        locationManager.requestLocationUpdates(provider, config.intervalMillis, config.minDistanceMeters, listener,
                Looper.getMainLooper());
        listeners.add(listener);
        if (startedAtMillis == 0L) {
            startedAtMillis = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void removeUpdates(LocationListener listener) {
        locationManager.removeUpdates(listener);
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            startedAtMillis = 0L;
        }
    }

    @Override
    public synchronized long getDurationMillis() {
        return startedAtMillis == 0L ? 0L : SystemClock.elapsedRealtime() - startedAtMillis;
    }
}
