package unnamed;

import org.maplibre.geojson.Point;

import java.util.List;

/** A trip's path on the map: its first and last point and all its points, in order. */
public final class TripPath {
    public final Point start;
    public final Point end;
    public final List points;

    public TripPath(Point start, Point end, List points) {
        this.start = start;
        this.end = end;
        this.points = points;
    }
}
