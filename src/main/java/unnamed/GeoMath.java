package unnamed;

import android.content.Context;

import com.sylevel.vmfit.R;

import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.Property;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;

/**
 * Map helpers merged into one class: the sources and layers that draw a trip (path line, start
 * and end circles, in the colours TripRenderer uses) and the distance of a point from a segment.
 */
public final class GeoMath {
    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS_M = 6371008.8;

    private GeoMath() {
    }

    /** A GeoJSON source holding one point. */
    public static GeoJsonSource createPointSource(String sourceId, Point point) {
        return new GeoJsonSource(sourceId, Feature.fromGeometry(point));
    }

    /**
     * The trip path line of a source, with the default colour, width and rounded ends (the last
     * argument is the defaults mask of the Kotlin call: colour, width and cap are the defaults).
     */
    public static LineLayer createLineLayer(Context context, String layerId, String sourceId, int defaultsMask) {
        return new LineLayer(layerId, sourceId).withProperties(
                PropertyFactory.lineColor(context.getResources().getColor(R.color.colorTripPath, null)),
                PropertyFactory.lineWidth(4.0f),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND));
    }

    /** Same as createLineLayer. */
    public static LineLayer createPathLayer(Context context, String layerId, String sourceId, int defaultsMask) {
        return createLineLayer(context, layerId, sourceId, defaultsMask);
    }

    /** The start point circle of a point source. */
    public static CircleLayer createStartPointLayer(Context context, String layerId, String sourceId) {
        return pointLayer(context, layerId, sourceId, R.color.colorStartPoint);
    }

    /** Same as createStartPointLayer. */
    public static CircleLayer createStartLayer(Context context, String layerId, String sourceId) {
        return createStartPointLayer(context, layerId, sourceId);
    }

    /** The end point circle of a point source. */
    public static CircleLayer createEndPointLayer(Context context, String layerId, String sourceId) {
        return pointLayer(context, layerId, sourceId, R.color.colorEndPoint);
    }

    /** Same as createEndPointLayer. */
    public static CircleLayer createEndLayer(Context context, String layerId, String sourceId) {
        return createEndPointLayer(context, layerId, sourceId);
    }

    private static CircleLayer pointLayer(Context context, String layerId, String sourceId, int colorRes) {
        return new CircleLayer(layerId, sourceId).withProperties(
                PropertyFactory.circleRadius(6.0f),
                PropertyFactory.circleColor(context.getResources().getColor(colorRes, null)),
                PropertyFactory.circleStrokeWidth(2.0f),
                PropertyFactory.circleStrokeColor(context.getResources().getColor(R.color.colorWhite, null)));
    }

    /**
     * Distance in metres of the point (lat, lon) from the segment start-end, on a local flat
     * projection around the start (good for the short segments of a track).
     */
    public static double perpendicularDistance(double lat, double lon, double startLat, double startLon, double endLat, double endLon) {
        double cosLat = Math.cos(Math.toRadians(startLat));
        double px = Math.toRadians(lon - startLon) * cosLat * EARTH_RADIUS_M;
        double py = Math.toRadians(lat - startLat) * EARTH_RADIUS_M;
        double ex = Math.toRadians(endLon - startLon) * cosLat * EARTH_RADIUS_M;
        double ey = Math.toRadians(endLat - startLat) * EARTH_RADIUS_M;
        double lengthSquared = ex * ex + ey * ey;
        if (lengthSquared == 0.0) {
            return Math.hypot(px, py);
        }
        double t = Math.max(0.0, Math.min(1.0, (px * ex + py * ey) / lengthSquared));
        return Math.hypot(px - t * ex, py - t * ey);
    }
}
