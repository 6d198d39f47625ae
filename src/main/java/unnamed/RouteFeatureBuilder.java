package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.geojson.Feature;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

/**
 * Builds simplified LineString features from a stream of timed points. All running state lives in
 * the shared holders, so it carries over between calls.
 */
public final class RouteFeatureBuilder {
    public RouteFeatureBuilder(IntHolder budget, LongHolder lastTime, DoubleHolder prevLatitude, DoubleHolder prevLongitude, ObjectHolder currentLine, SegmentIndex spatialIndex, double tolerance, ArrayList features, double[] bounds) {
        this.budget = budget;
        this.lastTime = lastTime;
        this.prevLatitude = prevLatitude;
        this.prevLongitude = prevLongitude;
        this.currentLine = currentLine;
        this.spatialIndex = spatialIndex;
        this.tolerance = tolerance;
        this.features = features;
        this.bounds = bounds;
    }

    /**
     * Returns true once the budget is used up. The counter grows on every call: the call that
     * reads 49999 is processed, and every later call returns true.
     */
    public final boolean addPoint(double longitude, double latitude, long time) {
        // Stops once 50000 points have been processed.
        int count = this.budget.value;
        this.budget.value = count + 1;
        if (count < 50000) {
            long previousTime = this.lastTime.value;
            // A time equal to or earlier than the previous one ends the current line, the same way
            // a missing segment does.
            if (time > previousTime) {
                double previousLatitude = this.prevLatitude.value;
                double previousLongitude = this.prevLongitude.value;
                double[] bounds = this.bounds;
                FilePart segment = SegmentIndex.findSegment(bounds, this.spatialIndex, previousLatitude, previousLongitude, latitude, longitude);
                if (segment != null) {
                    Point start = (Point) segment.first;
                    Point end = (Point) segment.second;
                    Object line = this.currentLine.value;
                    // A new line starts with both ends of the segment. After that, the start point
                    // is added only if it differs from the last point, so touching segments share
                    // one vertex.
                    if (line == null) {
                        this.currentLine.value = ListUtils.listOf(new Point[]{start, end});
                    } else {
                        Point last = (Point) CollectionUtils.lastElement((List) line);
                        if (!(last.latitude() == start.latitude() && last.longitude() == start.longitude())) {
                            Object openLine = this.currentLine.value;
                            openLine.getClass();
                            ((List) openLine).add(start);
                        }
                        Object openLine = this.currentLine.value;
                        openLine.getClass();
                        ((List) openLine).add(end);
                    }
                } else {
                    Object line = this.currentLine.value;
                    // Lines with fewer than two points are dropped, both before and after
                    // simplifying, because a GeoJSON LineString needs at least two positions.
                    if (line != null && ((List) line).size() >= 2) {
                        Object openLine = this.currentLine.value;
                        openLine.getClass();
                        ArrayList reduced = SegmentIndex.simplify((List) openLine, this.tolerance);
                        if (reduced.size() >= 2) {
                            this.features.add(Feature.fromGeometry(LineString.fromLngLats(reduced)));
                        }
                    }
                    this.currentLine.value = null;
                }
            } else {
                Object line = this.currentLine.value;
                if (line != null && ((List) line).size() >= 2) {
                    Object openLine = this.currentLine.value;
                    openLine.getClass();
                    ArrayList reduced = SegmentIndex.simplify((List) openLine, this.tolerance);
                    if (reduced.size() >= 2) {
                        this.features.add(Feature.fromGeometry(LineString.fromLngLats(reduced)));
                    }
                }
                this.currentLine.value = null;
            }
            // The previous point and time advance even when the line was broken, so the next
            // segment starts from this point. A line still open after the last call is not emitted
            // here.
            this.lastTime.value = time;
            this.prevLongitude.value = longitude;
            this.prevLatitude.value = latitude;
            return false;
        }
        return true;
    }

    public final IntHolder budget;
    public final LongHolder lastTime;
    public final DoubleHolder prevLatitude;
    public final DoubleHolder prevLongitude;
    public final ObjectHolder currentLine;
    public final SegmentIndex spatialIndex;
    public final double tolerance;
    public final ArrayList features;
    public final double[] bounds;
}
