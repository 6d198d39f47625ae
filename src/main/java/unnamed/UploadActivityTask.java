package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * Coroutine body (IO) of TripDetailViewModel.uploadActivity: builds the analysis charts' data from
 * the trip's track file and posts it to graphData as a Pair of entry lists (elevation, speed),
 * then ends the loading event. X is the distance travelled in km, scaled so that the track ends at
 * the trip's distance (distanceKm), which the chart's axis is laid out for; Y is the elevation in
 * metres and the speed in km/h: the charts' axis labels convert them to the unit system given
 * here (units). Rows hold the speed (km/h) and
 * the distance from the previous row (m). At most about
 * one point per pixel of the chart width is kept.
 */
public final class UploadActivityTask implements Function2 {
    public final TripDetailViewModel viewModel;
    public final String trackFileName;
    public final double distanceKm;
    public final UnitSystem units;
    public final int widthPx;
    public final Continuation completion;

    public UploadActivityTask(TripDetailViewModel viewModel, String trackFileName, double distanceKm, UnitSystem units, int widthPx, Continuation completion) {
        this.viewModel = viewModel;
        this.trackFileName = trackFileName;
        this.distanceKm = distanceKm;
        this.units = units;
        this.widthPx = widthPx;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        TripDetailViewModel vm = this.viewModel;
        List<TripPathPoint> points;
        try {
            points = LapDistanceUpdateTask.readTrack(new File(TripFileUtils.tripFilePath(vm.analytics, this.trackFileName, false)));
        } catch (Exception e) {
            // An unreadable track gives empty charts.
            points = new ArrayList<>();
        }
        int step = Math.max(1, (int) Math.ceil(points.size() / (double) Math.max(1, this.widthPx)));
        ArrayList elevation = new ArrayList();
        ArrayList speed = new ArrayList();
        double totalMeters = 0.0;
        for (TripPathPoint point : points) {
            totalMeters += point.distance;
        }
        double scale = totalMeters > 0.0 && this.distanceKm > 0.0 ? this.distanceKm / (totalMeters / 1000.0) : 1.0;
        double meters = 0.0;
        for (int i = 0; i < points.size(); i++) {
            TripPathPoint point = points.get(i);
            meters += point.distance;
            if (i % step != 0 && i != points.size() - 1) {
                continue;
            }
            float x = (float) (meters / 1000.0 * scale);
            elevation.add(new Entry(x, (float) point.altitude));
            speed.add(new Entry(x, point.speed));
        }
        vm.graphData.postValue(new Pair(elevation, speed));
        vm.uploadStatus.postValue(new Event(Boolean.FALSE));
        return Unit.INSTANCE;
    }
}
