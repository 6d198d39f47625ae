package unnamed;

import android.location.Location;

import java.util.ArrayList;

/**
 * Smooths GPS altitudes along the route: keeps the samples of the last WINDOW_METERS of
 * distance and gives their mean altitude for each new sample, so the elevation gain is not
 * inflated by the jitter of single fixes.
 */
public final class RouteAccumulator {
    /** Distance covered by the samples that are averaged. */
    public static final double WINDOW_METERS = 100.0d;

    /** Samples in the window, oldest first, each {altitude, metres from the sample before}. */
    public final ArrayList<double[]> points = new ArrayList<>();
    /** Distance spanned by the samples in points. */
    public double totalDistance;
    /** {latitude, longitude} of the last sample, null before the first one. */
    public double[] lastPoint;

    /**
     * Adds a sample and returns the mean altitude of the window that ends with it. The first
     * sample after a reset returns its own altitude.
     */
    public final double addPoint(double latitude, double longitude, double altitude) {
        double step = 0.0d;
        if (lastPoint != null) {
            float[] result = new float[1];
            Location.distanceBetween(lastPoint[0], lastPoint[1], latitude, longitude, result);
            step = result[0];
        }
        lastPoint = new double[]{latitude, longitude};
        if (!points.isEmpty()) {
            totalDistance += step;
        }
        points.add(new double[]{altitude, step});
        // The oldest sample leaves once the window is at least WINDOW_METERS long without it.
        while (points.size() > 1 && totalDistance - points.get(1)[1] >= WINDOW_METERS) {
            totalDistance -= points.get(1)[1];
            points.remove(0);
        }
        double sum = 0.0d;
        for (double[] point : points) {
            sum += point[0];
        }
        return sum / points.size();
    }
}
