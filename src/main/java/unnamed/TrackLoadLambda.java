package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.maplibre.geojson.Point;

import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * Loads the route of the trip-details preview map (on the IO dispatcher): the trip's track points,
 * simplified to about a pixel at the map's zoom, posted as a list of Points on the view model's
 * route LiveData (tripTitle), which draws them.
 */
public final class TrackLoadLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TripDetailViewModel viewModel;
    public final String trackFileName;
    public final double zoom;

    public TrackLoadLambda(TripDetailViewModel viewModel, String trackFileName, double zoom, Continuation continuation) {
        this.viewModel = viewModel;
        this.trackFileName = trackFileName;
        this.zoom = zoom;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ArrayList<Point> route = new ArrayList<>();
        try {
            List<TripPathPoint> points = LapDistanceUpdateTask.readTrack(new File(TripFileUtils.tripFilePath(this.viewModel.analytics, this.trackFileName, false)));
            for (TripPathPoint point : points) {
                route.add(Point.fromLngLat(point.longitude, point.latitude));
            }
        } catch (IOException e) {
            // An unreadable track leaves the preview without a route.
        }
        double tolerance = 360.0 / (256.0 * Math.pow(2.0, this.zoom));
        this.viewModel.tripTitle.postValue(route.size() > 2 ? SegmentIndex.simplify(route, tolerance) : route);
        return Unit.INSTANCE;
    }
}
