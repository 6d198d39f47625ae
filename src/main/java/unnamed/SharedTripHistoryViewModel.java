package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped view model shared by the history screen and the trip list it hosts. Every value
 * is an Event, taken once.
 */
public final class SharedTripHistoryViewModel extends ViewModel {
    public final SavedStateHandle savedState;
    /** TripsFilterProperties chosen on the history screen; the list applies them. */
    public final MutableLiveData filterEvents = new MutableLiveData();
    /** TRUE when the list's "record activity" button is pressed; the history screen opens the record tab. */
    public final MutableLiveData recordActivityEvents = new MutableLiveData();
    /** Row id (Long) of a trip picked in a list that leaves clicks to its host; the host opens it. */
    public final MutableLiveData tripChanges = new MutableLiveData();

    public SharedTripHistoryViewModel(SavedStateHandle savedState) {
        this.savedState = savedState;
    }
}
