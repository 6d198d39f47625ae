package unnamed;

/**
 * Where the record map centres: the last fix and its bearing (degrees).
 */
public final class CameraTarget {
    public final double latitude;
    public final double longitude;
    public final double bearing;

    public CameraTarget(double latitude, double longitude, double bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
    }
}
