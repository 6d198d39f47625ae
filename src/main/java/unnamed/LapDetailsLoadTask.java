package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * Loads the lap details (on the IO dispatcher): reads the trip's track, splits it into laps of the
 * chosen length and shows the clicked lap. Ends with the idle state whether or not the track could
 * be read.
 */
public final class LapDetailsLoadTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LapDetailsViewModel viewModel;

    public LapDetailsLoadTask(LapDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        LapDetailsViewModel model = this.viewModel;
        LapDetailsActivityParams params = model.params;
        try {
            // params.name holds the track file name.
            List<TripPathPoint> points = LapDistanceUpdateTask.readTrack(new File(TripFileUtils.tripFilePath(new AppFiles(model.getContext()), params.name, false)));
            List<TripLap> laps = LapDistanceUpdateTask.computeLaps(points, params.lapLengthKm * 1000.0f, params.calories, params.hydration);
            synchronized (model) {
                model.cachedItems.clear();
                model.cachedItems.addAll(points);
                model.laps.clear();
                model.laps.addAll(laps);
                if (model.lapIndex < 0L || model.lapIndex >= laps.size()) {
                    model.lapIndex = 0L;
                }
            }
            if (!laps.isEmpty()) {
                model.currentLap.postValue(laps.get((int) model.lapIndex));
            }
        } catch (IOException e) {
            // The screen stays without laps; the idle state below hides the progress.
        }
        model.loadState.postValue(IdleState.IDLE);
        return Unit.INSTANCE;
    }
}
