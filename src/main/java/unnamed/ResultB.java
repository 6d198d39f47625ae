package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.maplibre.android.geometry.LatLngBounds;

import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * State of the full-screen trip map (ActivityMapFragment): the trip's track around the visible
 * area, simplified for the zoom. The area is reloaded each time the camera comes to rest.
 */
public final class ResultB extends ViewModel {
    /** The app settings (map style, units); also gives the app context for the trip files. */
    public final MapTrackingController settings;
    public final TrackingManager tripRecorder;
    /** An Event of TRUE while the track loads (the map's gestures are locked meanwhile), then of FALSE. */
    public final MutableLiveData<Event> loadingState = new MutableLiveData<>();
    /** The track inside the visible area, as a FeatureCollection. */
    public final MutableLiveData<Object> trackData = new MutableLiveData<>();
    /** The trip's track points, read once. */
    public final ArrayList<TripPathPoint> cachedItems = new ArrayList<>();

    public ResultB(MapTrackingController settings, TrackingManager tripRecorder) {
        this.settings = settings;
        this.tripRecorder = tripRecorder;
    }

    /** Loads the track for the visible bounds at the zoom level (on the IO dispatcher). */
    public final void loadArea(ActivityMapViewData data, LatLngBounds visible, double zoom) {
        this.loadingState.setValue(new Event(Boolean.TRUE));
        Context context = (Context) this.settings.second;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            ArrayList<TripPathPoint> points;
            synchronized (this) {
                if (this.cachedItems.isEmpty() && data.trackFileName != null) {
                    try {
                        this.cachedItems.addAll(LapDistanceUpdateTask.readTrack(new File(TripFileUtils.tripFilePath(new AppFiles(context), data.trackFileName, false))));
                    } catch (IOException e) {
                        // An unreadable track draws nothing.
                    }
                }
                points = new ArrayList<>(this.cachedItems);
            }
            this.trackData.postValue(LapBoundsCoroutine.buildTrackFeatures(points, LapBoundsCoroutine.visibleArea(visible), zoom));
            this.loadingState.postValue(new Event(Boolean.FALSE));
            return Unit.INSTANCE;
        });
    }
}
