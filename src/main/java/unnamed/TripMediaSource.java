package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A trip media action of the details screen and its state: kind 1 loads the trip's media list,
 * kind 0 deletes a media item. Both use the TRIP_MEDIA table through the deleter, or the backend
 * when the account syncs; the outcome (an ExportState) goes to liveData, which the view model
 * collects.
 */
public final class TripMediaSource {
    /** The backend session; media of synced trips live on the backend. */
    public final DriveServiceBuilder account;
    /** Local TRIP_MEDIA access and the backend client. */
    public final TripMediaDeleter deleter;
    public final int kind;
    /** ExportState of the last action; starts idle. */
    public final MutableStateFlow liveData = StateFlowKt.MutableStateFlow(NoOpDispatcher.INSTANCE);

    public TripMediaSource(DriveServiceBuilder account, TripMediaDeleter deleter, int kind) {
        this.account = account;
        this.deleter = deleter;
        this.kind = kind;
    }
}
