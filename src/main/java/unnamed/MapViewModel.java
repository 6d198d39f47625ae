package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-wide state shared by the record screen and its map page (built by DispatchFunction
 * kind 1): events between the container fragment and the map page.
 */
public final class MapViewModel extends ViewModel {
    public final CoroutineOwner locationSource;
    public final TrackingManager tripStore;

    /** Event(TRUE): the location settings were fixed, the map centres on the user again. */
    public final MutableLiveData<Event> resumeEvents = new MutableLiveData<>();
    /** Event(Integer): height in px the record screen's app bar takes (the map page sets it). */
    public final MutableLiveData<Event> stateEvents = new MutableLiveData<>();
    /** Event(Integer): the top system-bar inset the app bar pads by (API 35 edge-to-edge). */
    public final MutableLiveData<Event> batteryEvents = new MutableLiveData<>();
    /** Event(TRUE): the map page finished its layout (API 35 edge-to-edge). */
    public final MutableLiveData<Event> readyEvent = new MutableLiveData<>();
    /** Event(TRUE): the map should centre on the last fix (sent on resumeEvents and when ready). */
    public final MutableLiveData<Event> mapState = new MutableLiveData<>();

    public MapViewModel(CoroutineOwner locationSource, TrackingManager tripStore) {
        this.locationSource = locationSource;
        this.tripStore = tripStore;
    }
}
