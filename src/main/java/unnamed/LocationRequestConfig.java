package unnamed;

/**
 * How often and how precisely a listener wants location updates.
 */
public final class LocationRequestConfig {
    public final LocationPriority priority;
    /** Wanted time between updates. */
    public final long intervalMillis;
    /** Updates closer than this to the previous one may be skipped. */
    public final float minDistanceMeters;

    public LocationRequestConfig(LocationPriority priority) {
        this(priority, 1000L, 0.0f);
    }

    public LocationRequestConfig(LocationPriority priority, long intervalMillis, float minDistanceMeters) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minDistanceMeters = minDistanceMeters;
    }
}
