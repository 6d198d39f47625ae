package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * Builds the graph data of the shown lap (on the IO dispatcher): altitude and speed over the
 * distance from the lap start, in kilometres, with at most one entry per screen pixel. Posts the
 * pair (elevation entries, speed entries) and ends the graph loading state.
 */
public final class LapGraphsLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LapDetailsViewModel viewModel;
    /** The lap length in kilometres. */
    public final double distanceKm;
    public final int screenWidth;

    public LapGraphsLoader(LapDetailsViewModel viewModel, double distanceKm, int screenWidth, Continuation continuation) {
        this.viewModel = viewModel;
        this.distanceKm = distanceKm;
        this.screenWidth = screenWidth;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        LapDetailsViewModel model = this.viewModel;
        TripLap lap = model.currentLap.getValue();
        ArrayList<Entry> elevation = new ArrayList<>();
        ArrayList<Entry> speed = new ArrayList<>();
        if (lap != null && !lap.points.isEmpty()) {
            // Entries closer together than one pixel's worth of distance are skipped.
            double step = this.screenWidth > 0 ? this.distanceKm / this.screenWidth : 0.0;
            double kilometres = 0.0;
            double lastX = -1.0;
            boolean first = true;
            for (TripPathPoint point : lap.points) {
                // The first point closes the previous lap; its step lies before this lap.
                if (!first) {
                    kilometres += point.distance / 1000.0;
                }
                first = false;
                if (lastX < 0.0 || kilometres - lastX >= step) {
                    elevation.add(new Entry((float) kilometres, (float) point.altitude));
                    speed.add(new Entry((float) kilometres, point.speed));
                    lastX = kilometres;
                }
            }
        }
        model.graphData.postValue(new Pair(elevation, speed));
        model.graphLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
