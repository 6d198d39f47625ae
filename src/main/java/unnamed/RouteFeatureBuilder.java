/*
 * Turns a stream of timestamped positions into simplified GeoJSON line features. Each addPoint
 * call uses one unit of a shared 50000-point budget. While times keep increasing,
 * SegmentIndex.findSegment returns a segment that extends the open line. When no segment is found
 * or time fails to increase, the open line is simplified with the tolerance and closed. If it
 * still has at least two points, it is added to features. All running state lives in Ref holders
 * passed in by the caller, so the caller sees every update between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import org.maplibre.geojson.Feature;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

public final class RouteFeatureBuilder {
    public RouteFeatureBuilder(Ref.IntRef budget, Ref.LongRef lastTime, Ref.DoubleRef prevLatitude, Ref.DoubleRef prevLongitude, Ref.ObjectRef currentLine, SegmentIndex spatialIndex, double tolerance, ArrayList features, double[] bounds) {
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
     * Returns false while points are accepted and true once the budget is spent. The counter rises
     * even on the refusing call: at 49999 the point is processed and the counter becomes 50000;
     * the next call makes it 50001 and returns true without touching any state.
     */
    public final boolean addPoint(double longitude, double latitude, long time) {
        // Stops once 50000 points have been processed.
        int count = this.budget.element;
        this.budget.element = count + 1;
        if (count < 50000) {
            long previousTime = this.lastTime.element;
            // An equal or earlier timestamp ends the open line instead of extending it.
            if (time > previousTime) {
                double previousLatitude = this.prevLatitude.element;
                double previousLongitude = this.prevLongitude.element;
                double[] bounds = this.bounds;
                Pair segment = SegmentIndex.findSegment(bounds, this.spatialIndex, previousLatitude, previousLongitude, latitude, longitude);
                if (segment != null) {
                    Point start = (Point) segment.getFirst();
                    Point end = (Point) segment.getSecond();
                    Object line = this.currentLine.element;
                    if (line == null) {
                        // A new line starts with both endpoints of its first segment.
                        this.currentLine.element = new ArrayList(java.util.Arrays.asList(new Point[]{start, end}));
                    } else {
                        Point last = (Point) ((List) line).get(((List) line).size() - 1);
                        // The start point is added only if it differs exactly from the last point,
                        // so touching segments share one vertex. For example, [A,B] plus segment
                        // (B,C) gives [A,B,C], while [A,B] plus (D,E) gives [A,B,D,E].
                        if (!(last.latitude() == start.latitude() && last.longitude() == start.longitude())) {
                            Object openLine = this.currentLine.element;
                            openLine.getClass();
                            ((List) openLine).add(start);
                        }
                        Object openLine = this.currentLine.element;
                        openLine.getClass();
                        ((List) openLine).add(end);
                    }
                } else {
                    // A point with no matching segment closes the open line.
                    Object line = this.currentLine.element;
                    if (line != null && ((List) line).size() >= 2) {
                        Object openLine = this.currentLine.element;
                        openLine.getClass();
                        ArrayList reduced = SegmentIndex.simplify((List) openLine, this.tolerance);
                        // Simplification can leave fewer than two points, and such a line is
                        // dropped.
                        if (reduced.size() >= 2) {
                            this.features.add(Feature.fromGeometry(LineString.fromLngLats(reduced)));
                        }
                    }
                    this.currentLine.element = null;
                }
            } else {
                Object line = this.currentLine.element;
                if (line != null && ((List) line).size() >= 2) {
                    Object openLine = this.currentLine.element;
                    openLine.getClass();
                    ArrayList reduced = SegmentIndex.simplify((List) openLine, this.tolerance);
                    if (reduced.size() >= 2) {
                        this.features.add(Feature.fromGeometry(LineString.fromLngLats(reduced)));
                    }
                }
                this.currentLine.element = null;
            }
            // The previous point and time are updated on every accepted call, even one that closed
            // a line, so the next segment starts from this point.
            this.lastTime.element = time;
            this.prevLongitude.element = longitude;
            this.prevLatitude.element = latitude;
            return false;
        }
        return true;
    }

    public final Ref.IntRef budget;
    public final Ref.LongRef lastTime;
    public final Ref.DoubleRef prevLatitude;
    public final Ref.DoubleRef prevLongitude;
    public final Ref.ObjectRef currentLine;
    public final SegmentIndex spatialIndex;
    public final double tolerance;
    public final ArrayList features;
    public final double[] bounds;
}
