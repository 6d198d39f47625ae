package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * State of the trip note screen: the trip whose note is edited in place, the note it had when the
 * screen opened (to ask before discarding changes), and the outcome of saving (TrackingCoroutine
 * kind 4 saves through the writer and posts savedEvent with the trip's row id, or errorEvent with
 * the TripErrorCode).
 */
public final class TripNoteViewModel extends ViewModel {
    public final TripRecord trip;
    public final ManualTripWriter tripWriter;
    public final SavedStateHandle savedStateHandle;
    public final String originalNote;
    public final MutableLiveData savedEvent = new MutableLiveData();
    public final MutableLiveData errorEvent = new MutableLiveData();

    public TripNoteViewModel(TripRecord trip, ManualTripWriter tripWriter, SavedStateHandle savedStateHandle) {
        this.trip = trip;
        this.tripWriter = tripWriter;
        this.savedStateHandle = savedStateHandle;
        this.originalNote = trip.getNote();
    }
}
