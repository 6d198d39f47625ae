/*
 * Mutable holder of a titled, timed point with coordinates and altitude.
 */
package unnamed;

public final class MeasurementRecord {
    public long timestamp;
    public long startTime;
    public long endTime;
    public String title;
    public String description;
    public float longitude;
    public float latitude;
    public float altitude;
}
