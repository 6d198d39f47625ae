package unnamed;

/** One point of a route (a ROUTE_PATH row): position and altitude in metres. */
public final class RoutePoint {
    public long routeId;
    public double latitude;
    public double longitude;
    public double altitude;

    public RoutePoint(long routeId, double latitude, double longitude, double altitude) {
        this.routeId = routeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
}
