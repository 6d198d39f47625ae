package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.geojson.FeatureCollection;

import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * State of the full-screen lap map (LapDetailsMapActivity): the trip's track around the visible
 * area, simplified for the zoom, with the lap from the params over it. The area is reloaded each
 * time the camera comes to rest.
 */
public final class LapDetailsMapPresenter extends ViewModel {
    public final LapDetailsMapActivityParams params;
    public final TrackingManager tripRecorder;
    /** The app settings (unit system, map style). */
    public final MapTrackingController settings;
    /** True while map data loads; the map's gestures are locked meanwhile. */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /** The map data: the track and the lap, both as FeatureCollections. */
    public final MutableLiveData<Pair> mapData = new MutableLiveData<>();
    /** The trip's track points, read once. */
    public final ArrayList<TripPathPoint> cachedItems = new ArrayList<>();

    public LapDetailsMapPresenter(LapDetailsMapActivityParams params, TrackingManager tripRecorder, MapTrackingController settings) {
        this.params = params;
        this.tripRecorder = tripRecorder;
        this.settings = settings;
    }

    /** Loads the map data for the visible bounds at the zoom level (on the IO dispatcher). */
    public final void loadArea(LatLngBounds visible, double zoom) {
        this.loadingState.setValue(Boolean.TRUE);
        Context context = (Context) this.settings.second;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            ArrayList<TripPathPoint> points;
            synchronized (this) {
                if (this.cachedItems.isEmpty()) {
                    try {
                        // params.name holds the trip's track file name.
                        this.cachedItems.addAll(LapDistanceUpdateTask.readTrack(new File(TripFileUtils.tripFilePath(new AppFiles(context), this.params.name, false))));
                    } catch (IOException e) {
                        // Without a track only the lap is drawn.
                    }
                }
                points = new ArrayList<>(this.cachedItems);
            }
            FeatureCollection track = LapBoundsCoroutine.buildTrackFeatures(points, LapBoundsCoroutine.visibleArea(visible), zoom);
            FeatureCollection lap = LapBoundsCoroutine.lapFeatures(this.params.lap);
            this.mapData.postValue(new Pair(track, lap));
            this.loadingState.postValue(Boolean.FALSE);
            return Unit.INSTANCE;
        });
    }
}
