package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * Builds the map data of the shown lap (on the IO dispatcher) once the camera was moved to it: the
 * trip's track around the visible area, simplified for the zoom level, and the lap itself. Posts
 * both to the lap details view model and ends the map loading state.
 */
public final class LapBoundsCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LapDetailsViewModel viewModel;
    public final LatLngBounds bounds;
    public final double zoom;
    public final int kind;

    public LapBoundsCoroutine(LapDetailsViewModel viewModel, LatLngBounds bounds, double zoom, Continuation continuation, int kind) {
        this.viewModel = viewModel;
        this.bounds = bounds;
        this.zoom = zoom;
        this.kind = kind;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        LapDetailsViewModel model = this.viewModel;
        ArrayList<TripPathPoint> points;
        synchronized (model) {
            points = new ArrayList<>(model.cachedItems);
        }
        TripLap lap = model.currentLap.getValue();
        FeatureCollection track = buildTrackFeatures(points, visibleArea(this.bounds), this.zoom);
        FeatureCollection lapLine = lap != null ? lapFeatures(lap) : FeatureCollection.fromFeatures(new ArrayList<Feature>());
        model.lapDetails.postValue(new Pair(track, lapLine));
        model.mapLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /** The bounds widened by half their size on each side, as {south, west, north, east}. */
    public static double[] visibleArea(LatLngBounds bounds) {
        double latSpan = bounds.getLatNorth() - bounds.getLatSouth();
        double lonSpan = bounds.getLonEast() - bounds.getLonWest();
        return new double[]{bounds.getLatSouth() - latSpan / 2, bounds.getLonWest() - lonSpan / 2,
                bounds.getLatNorth() + latSpan / 2, bounds.getLonEast() + lonSpan / 2};
    }

    /**
     * The track inside the area as LineString features, one per unbroken run of points, each
     * simplified to about a screen pixel at the zoom level.
     */
    public static FeatureCollection buildTrackFeatures(List<TripPathPoint> points, double[] area, double zoom) {
        // One 256-pixel tile spans 360 degrees at zoom 0 and half that at each further level.
        double tolerance = 360.0 / (256.0 * Math.pow(2.0, zoom));
        ArrayList features = new ArrayList();
        Ref.IntRef budget = new Ref.IntRef();
        Ref.LongRef lastTime = new Ref.LongRef();
        // No time comes before the first point: it only starts the line (no segment from 0, 0).
        lastTime.element = Long.MAX_VALUE;
        Ref.DoubleRef prevLatitude = new Ref.DoubleRef();
        Ref.DoubleRef prevLongitude = new Ref.DoubleRef();
        Ref.ObjectRef currentLine = new Ref.ObjectRef();
        RouteFeatureBuilder builder = new RouteFeatureBuilder(budget, lastTime, prevLatitude, prevLongitude, currentLine,
                new SegmentIndex(), tolerance, features, area);
        long fallbackTime = 0L;
        for (TripPathPoint point : points) {
            // Points without a time still follow each other.
            long time = point.timestamp > 0L ? point.timestamp : ++fallbackTime;
            if (builder.addPoint(point.longitude, point.latitude, time)) {
                break;
            }
        }
        List line = (List) currentLine.element;
        if (line != null && line.size() >= 2) {
            ArrayList reduced = SegmentIndex.simplify(line, tolerance);
            if (reduced.size() >= 2) {
                features.add(Feature.fromGeometry(LineString.fromLngLats(reduced)));
            }
        }
        return FeatureCollection.fromFeatures(features);
    }

    /** The lap's own points as one LineString feature. */
    public static FeatureCollection lapFeatures(TripLap lap) {
        ArrayList<Point> coordinates = new ArrayList<>();
        for (TripPathPoint point : lap.points) {
            coordinates.add(Point.fromLngLat(point.longitude, point.latitude));
        }
        ArrayList<Feature> features = new ArrayList<>();
        if (coordinates.size() >= 2) {
            features.add(Feature.fromGeometry(LineString.fromLngLats(coordinates)));
        }
        return FeatureCollection.fromFeatures(features);
    }
}
