package unnamed;

import java.util.List;

/**
 * What EventStore2.buildSummary makes of a GPX route's or track's points for one ROUTE row: the
 * ROUTE_PATH rows (RoutePoint) and the totals, in the MeasurementRecord fields that TripTagDao maps
 * to the ROUTE columns: endTime = duration_seconds, latitude = distance_meters, longitude =
 * elevation_gain_meters, altitude = elevation_lost_meters.
 */
public final class PointsSummary {
    public final List points;
    public final long endTime;
    public final float latitude;
    public final float longitude;
    public final float altitude;

    public PointsSummary(List points, long endTime, float latitude, float longitude, float altitude) {
        this.points = points;
        this.endTime = endTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
}
