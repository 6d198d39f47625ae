package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Removes a trip's copy from the app's backend ("delete_trip", TripRemote.deleteTrip); the answer
 * comes to a {@link TripDeleteCallback} (DispatchHolder kind 12). Built by TripDetailsFragment
 * (TripDetailViewModel.defaultDispatcher).
 */
public final class RemoteTripDeleter {
    public final TrackingManager store;
    public final TripRemote remote;
    /** The user's backend session (AppContainer.syncRepo). */
    public final DriveServiceBuilder session;
    /** The outcome (an ExportState): idle at first, then SuccessResult(TRUE) or FailureResult. */
    public final MutableStateFlow liveData = StateFlowKt.MutableStateFlow(NoOpDispatcher.INSTANCE);

    public RemoteTripDeleter(TrackingManager store, TripRemote remote, DriveServiceBuilder session) {
        this.store = store;
        this.remote = remote;
        this.session = session;
    }

    /** Asks the backend to delete the trip's copy (by its server id). */
    public void delete(TripRecord trip) {
        remote.deleteTrip(trip.getServerId(), new TripDeleteCallback(this, trip));
    }
}
