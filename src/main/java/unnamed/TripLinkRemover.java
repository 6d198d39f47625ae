package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Removes a trip's shared link: deletes it on the backend (ActivityLinkRemote), then clears it on
 * the stored trip. Built by TripDetailsFragment (TripDetailViewModel.appConfig, TripDetailTask 13).
 */
public final class TripLinkRemover {
    public final TrackingManager store;
    public final ActivityLinkRemote remote;

    public TripLinkRemover(TrackingManager store, ActivityLinkRemote remote) {
        this.store = store;
        this.remote = remote;
    }

    /** Blocks while the backend deletes the link; returns whether the trip row was updated. */
    public boolean remove(TripRecord trip) throws InterruptedException {
        String link = trip.getLink();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (Function2) (scope, continuation) -> remote.deleteActivityLink(link, (Continuation) continuation));
        trip.setLink(null);
        return store.updateTripRecord(trip) > 0;
    }
}
