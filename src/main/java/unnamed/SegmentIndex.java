package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.maplibre.geojson.Point;

/**
 * Geometry helpers for drawing a track on the map: clipping a track segment to the visible bounds
 * and simplifying a line for the zoom level. Bounds arrays are {south, west, north, east} in
 * degrees. An instance counts the segments it clipped, for the caller's statistics.
 */
public final class SegmentIndex {
    public int clippedSegments;

    /**
     * The part of the segment from (lat1, lon1) to (lat2, lon2) that lies inside the bounds, as a
     * pair of start and end points, or null when the segment lies wholly outside.
     */
    public static Pair findSegment(double[] bounds, SegmentIndex index, double lat1, double lon1, double lat2, double lon2) {
        double south = bounds[0];
        double west = bounds[1];
        double north = bounds[2];
        double east = bounds[3];
        double dx = lon2 - lon1;
        double dy = lat2 - lat1;
        double t0 = 0.0;
        double t1 = 1.0;
        double[] p = {-dx, dx, -dy, dy};
        double[] q = {lon1 - west, east - lon1, lat1 - south, north - lat1};
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0.0) {
                if (q[i] < 0.0) {
                    return null;
                }
            } else {
                double r = q[i] / p[i];
                if (p[i] < 0.0) {
                    if (r > t1) {
                        return null;
                    }
                    t0 = Math.max(t0, r);
                } else {
                    if (r < t0) {
                        return null;
                    }
                    t1 = Math.min(t1, r);
                }
            }
        }
        if (t0 > 0.0 || t1 < 1.0) {
            index.clippedSegments++;
        }
        Point start = Point.fromLngLat(lon1 + t0 * dx, lat1 + t0 * dy);
        Point end = Point.fromLngLat(lon1 + t1 * dx, lat1 + t1 * dy);
        return new Pair(start, end);
    }

    /** Douglas-Peucker simplification: drops points closer than tolerance (degrees) to the line. */
    public static ArrayList simplify(List points, double tolerance) {
        int size = points.size();
        ArrayList<Point> result = new ArrayList<>();
        if (size <= 2) {
            result.addAll((List<Point>) points);
            return result;
        }
        boolean[] keep = new boolean[size];
        keep[0] = true;
        keep[size - 1] = true;
        ArrayList<int[]> stack = new ArrayList<>();
        stack.add(new int[]{0, size - 1});
        while (!stack.isEmpty()) {
            int[] range = stack.remove(stack.size() - 1);
            Point a = (Point) points.get(range[0]);
            Point b = (Point) points.get(range[1]);
            double maxDistance = -1.0;
            int farthest = -1;
            for (int i = range[0] + 1; i < range[1]; i++) {
                double distance = distanceToSegment((Point) points.get(i), a, b);
                if (distance > maxDistance) {
                    maxDistance = distance;
                    farthest = i;
                }
            }
            if (farthest >= 0 && maxDistance > tolerance) {
                keep[farthest] = true;
                stack.add(new int[]{range[0], farthest});
                stack.add(new int[]{farthest, range[1]});
            }
        }
        for (int i = 0; i < size; i++) {
            if (keep[i]) {
                result.add((Point) points.get(i));
            }
        }
        return result;
    }

    private static double distanceToSegment(Point p, Point a, Point b) {
        double ax = a.longitude();
        double ay = a.latitude();
        double dx = b.longitude() - ax;
        double dy = b.latitude() - ay;
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0.0 ? 0.0 : ((p.longitude() - ax) * dx + (p.latitude() - ay) * dy) / lengthSquared;
        t = Math.max(0.0, Math.min(1.0, t));
        double x = ax + t * dx - p.longitude();
        double y = ay + t * dy - p.latitude();
        return Math.sqrt(x * x + y * y);
    }
}
