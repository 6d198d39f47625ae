package unnamed;

/** A row of ROUTE_PATH (TripTagDao kind 2): one point of an imported route. */
public final class RoutePointRecord {
    public long routeId;
    public double lat;
    public double lon;
    public float ele;
}
