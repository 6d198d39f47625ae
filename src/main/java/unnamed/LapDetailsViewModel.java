package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.Pair;

import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * State of the lap details screen (LapDetailsActivity and its summary and graph pages). It loads
 * the trip's track (the file named in the params), splits it into laps of the chosen length and
 * shows one lap at a time; the previous/next buttons step through the laps.
 */
public final class LapDetailsViewModel extends ViewModel {
    public final LapDetailsActivityParams params;
    public final TrackingManager tripRecorder;
    /** The app settings (unit system). */
    public final MapTrackingController settings;
    /** Index of the shown lap in {@link #laps}. */
    public long lapIndex;
    /** All laps of the trip for the chosen lap length. */
    public final ArrayList<TripLap> laps = new ArrayList<>();
    /** The trip's track points, kept after the first load for the map. */
    public final ArrayList<TripPathPoint> cachedItems = new ArrayList<>();
    /** LoadingState.LOADING while the track loads, then IdleState.IDLE. */
    public final MutableLiveData<LapState> loadState = new MutableLiveData<>();
    /** The shown lap. */
    public final MutableLiveData<TripLap> currentLap = new MutableLiveData<>();
    /** True while the map data of the shown lap loads. */
    public final MutableLiveData<Boolean> mapLoading = new MutableLiveData<>();
    /** True while the graph data of the shown lap loads. */
    public final MutableLiveData<Boolean> graphLoading = new MutableLiveData<>();
    /** The map data: the whole track and the shown lap, both as FeatureCollections. */
    public final MutableLiveData<Pair> lapDetails = new MutableLiveData<>();
    /** The graph data: elevation entries and speed entries over the lap distance. */
    public final MutableLiveData<Pair> graphData = new MutableLiveData<>();

    public LapDetailsViewModel(LapDetailsActivityParams params, TrackingManager tripRecorder, MapTrackingController settings) {
        this.params = params;
        this.tripRecorder = tripRecorder;
        this.settings = settings;
        // lapNumber counts from 1, lapIndex from 0.
        this.lapIndex = params.lapNumber - 1L;
    }

    /** The application context, for the trip files. */
    public final Context getContext() {
        return (Context) this.settings.second;
    }
}
