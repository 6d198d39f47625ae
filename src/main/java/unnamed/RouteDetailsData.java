package unnamed;

import java.util.ArrayList;

/**
 * One route as its details screen shows it: the ROUTE row (name, import time, duration in seconds,
 * distance and climb in metres) and its points.
 */
public final class RouteDetailsData {
    public final long id;
    public final String name;
    public final long startTime;
    public final long duration;
    public final double distance;
    public final double elevationGain;
    public final double elevationLoss;
    public final ArrayList points;

    public RouteDetailsData(long id, String name, long startTime, long duration, double distance,
                            double elevationGain, double elevationLoss, ArrayList points) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.duration = duration;
        this.distance = distance;
        this.elevationGain = elevationGain;
        this.elevationLoss = elevationLoss;
        this.points = points;
    }
}
