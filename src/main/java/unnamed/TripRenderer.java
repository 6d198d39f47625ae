package unnamed;

import android.content.Context;

import com.sylevel.vmfit.R;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.Property;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Point;

/**
 * Draws a trip on a map style: the track as a line, a start and an end point, and optionally one
 * lap highlighted over the track. Also fits the camera to a trip's or a lap's bounds. The colours
 * and sizes come from the app's resources, so the object is made with a context.
 */
public final class TripRenderer {
    public static final String TRACK_SOURCE = "trip-path-source";
    public static final String LAP_SOURCE = "trip-lap-path-source";
    public static final String START_SOURCE = "trip-start-point-data-source";
    public static final String END_SOURCE = "trip-end-point-data-source";
    public static final String TRACK_LAYER = "trip-path-layer-id";
    public static final String LAP_LAYER = "trip-lap-path-layer-id";
    public static final String START_LAYER = "trip-start-point-layer-id";
    public static final String END_LAYER = "trip-end-point-layer-id";

    public final Context context;
    /** Camera padding around the fitted bounds, the same on all four sides (pixels). */
    public final int edgeInset;

    public TripRenderer(Context context) {
        this.context = context;
        this.edgeInset = context.getResources().getDimensionPixelSize(R.dimen.camera_for_coordinates_edge_inset);
    }

    /** The camera that shows the bounds with the edge inset on every side, or null if none fits. */
    public final CameraPosition getCameraPosition(MapLibreMap map, LatLngBounds bounds) {
        int inset = this.edgeInset;
        return map.getCameraForLatLngBounds(bounds, new int[]{inset, inset, inset, inset});
    }

    /**
     * Redraws the whole trip: the track, the lap over it (when lap has features) and the start
     * and end points.
     */
    public final void render(Style style, double startLatitude, double startLongitude, double endLatitude, double endLongitude,
                             FeatureCollection track, FeatureCollection lap) {
        removeLayers(style);
        removeSources(style);
        addSources(style, startLatitude, startLongitude, endLatitude, endLongitude, track);
        style.addSource(new GeoJsonSource(LAP_SOURCE, lap));
        addLayers(style);
        style.addLayerBelow(new LineLayer(LAP_LAYER, LAP_SOURCE).withProperties(
                PropertyFactory.lineColor(this.context.getResources().getColor(R.color.colorLapPath, null)),
                PropertyFactory.lineWidth(6.0f),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)), START_LAYER);
    }

    /** Removes the trip layers that exist (layers go before the sources they read). */
    public static void removeLayers(Style style) {
        for (String id : new String[]{END_LAYER, START_LAYER, LAP_LAYER, TRACK_LAYER}) {
            if (style.getLayer(id) != null) {
                style.removeLayer(id);
            }
        }
    }

    /** Removes the trip sources that exist. */
    public static void removeSources(Style style) {
        for (String id : new String[]{END_SOURCE, START_SOURCE, LAP_SOURCE, TRACK_SOURCE}) {
            if (style.getSource(id) != null) {
                style.removeSource(id);
            }
        }
    }

    /** Adds the track source and the start and end point sources. */
    public static void addSources(Style style, double startLatitude, double startLongitude, double endLatitude, double endLongitude, FeatureCollection track) {
        style.addSource(new GeoJsonSource(TRACK_SOURCE, track));
        style.addSource(new GeoJsonSource(START_SOURCE, Feature.fromGeometry(Point.fromLngLat(startLongitude, startLatitude))));
        style.addSource(new GeoJsonSource(END_SOURCE, Feature.fromGeometry(Point.fromLngLat(endLongitude, endLatitude))));
    }

    /** Adds the track line and the start and end point circles over it. */
    public final void addLayers(Style style) {
        style.addLayer(new LineLayer(TRACK_LAYER, TRACK_SOURCE).withProperties(
                PropertyFactory.lineColor(this.context.getResources().getColor(R.color.colorTripPath, null)),
                PropertyFactory.lineWidth(4.0f),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)));
        style.addLayer(pointLayer(START_LAYER, START_SOURCE, R.color.colorStartPoint));
        style.addLayer(pointLayer(END_LAYER, END_SOURCE, R.color.colorEndPoint));
    }

    private CircleLayer pointLayer(String id, String source, int colorRes) {
        return new CircleLayer(id, source).withProperties(
                PropertyFactory.circleRadius(6.0f),
                PropertyFactory.circleColor(this.context.getResources().getColor(colorRes, null)),
                PropertyFactory.circleStrokeWidth(2.0f),
                PropertyFactory.circleStrokeColor(this.context.getResources().getColor(R.color.colorWhite, null)));
    }
}
