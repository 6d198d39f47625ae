/*
 * Registers location listeners with the fused provider and tracks how long at least one listener
 * has been registered. Each listener's request is built from its LocationRequestConfig and
 * delivered through a wrapper callback on the main looper. requestUpdates, removeUpdates and
 * getDurationMillis share the callbacks map and the start time under this object's monitor.
 * Removal must pass the very listener object used to register, because it is the map key.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.util.HashMap;

/**
 * Location updates from Play services' fused provider (setting pref_key_location_provider "0"
 * with Play services present). Each listener is wrapped in a LastLocationForwarder.
 */
public final class FusedLocationClient implements LocationUpdateClient {
    public final FusedLocationProviderClient client;
    public final HashMap<LocationListener, LastLocationForwarder> callbacks = new HashMap<>();
    /** elapsedRealtime when the first current listener was added, 0 when there is none. */
    public long startedAtMillis;

    public FusedLocationClient(Context context) {
        this.client = LocationServices.getFusedLocationProviderClient(context);
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void requestUpdates(LocationListener listener) {
        // A plain listener that carries no config gets a config built from high accuracy alone.
        LocationRequestConfig config = listener instanceof LocationRequestListener
                ? ((LocationRequestListener) listener).config
                : new LocationRequestConfig(LocationPriority.HIGH_ACCURACY);
        // A repeat request for the same listener reuses its wrapper. The provider then replaces
        // that callback's earlier request instead of opening a second update stream.
        LastLocationForwarder callback = callbacks.get(listener);
        if (callback == null) {
            callback = new LastLocationForwarder(listener);
            callbacks.put(listener, callback);
        }
        LocationRequest request = new LocationRequest.Builder(priorityOf(config.priority), config.intervalMillis)
                .setMinUpdateDistanceMeters(config.minDistanceMeters)
                .build();
        client.requestLocationUpdates(request, callback, Looper.getMainLooper());
        // Only the first active registration sets the start time. Later ones keep it, so the
        // duration counts from the earliest listener still registered.
        if (startedAtMillis == 0L) {
            startedAtMillis = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void removeUpdates(LocationListener listener) {
        LastLocationForwarder callback = callbacks.remove(listener);
        if (callback != null) {
            client.removeLocationUpdates(callback);
        }
        // The start time resets only once no listener remains. Removing an unknown listener
        // changes nothing unless the map is already empty.
        if (callbacks.isEmpty()) {
            startedAtMillis = 0L;
        }
    }

    @Override
    public synchronized long getDurationMillis() {
        // For example, a start at elapsed 10,000 ms read at 25,000 ms gives 15,000; with no
        // listeners the result is 0.
        return startedAtMillis == 0L ? 0L : SystemClock.elapsedRealtime() - startedAtMillis;
    }

    /**
     * NO_POWER maps to passive, which only receives fixes that other requests produce.
     * HIGH_ACCURACY and any other value fall to high accuracy.
     */
    private static int priorityOf(LocationPriority priority) {
        switch (priority) {
            case BALANCED_POWER_ACCURACY:
                return Priority.PRIORITY_BALANCED_POWER_ACCURACY;
            case LOW_POWER:
                return Priority.PRIORITY_LOW_POWER;
            case NO_POWER:
                return Priority.PRIORITY_PASSIVE;
            default:
                return Priority.PRIORITY_HIGH_ACCURACY;
        }
    }
}
