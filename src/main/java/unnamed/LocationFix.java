/*
 * Mutable location record of coordinates, integer accuracy and timestamp, all zero until assigned.
 */
package unnamed;

public final class LocationFix {
    public double latitude;
    public double longitude;
    public int accuracy;
    public long timestamp;
}
