package unnamed;

/**
 * One imported route in the routes list (TripImportAdapter viewType 1): its ROUTE row id, name,
 * import time, duration, distance and elevation gain.
 */
public final class TripActivityItem {
    public final long id;
    public final String title;
    public final long startMillis;
    public final long durationSeconds;
    public final float distanceMeters;
    public final float elevationGainMeters;

    public TripActivityItem(long id, String title, long startMillis, long durationSeconds, float distanceMeters, float elevationGainMeters) {
        this.id = id;
        this.title = title;
        this.startMillis = startMillis;
        this.durationSeconds = durationSeconds;
        this.distanceMeters = distanceMeters;
        this.elevationGainMeters = elevationGainMeters;
    }
}
