package unnamed;

import java.io.IOException;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Holds exportActivities' locals and state label across suspensions.
 */
public final class TripSyncContinuation extends ContinuationImpl {
    public GsonHolder repository;
    public String tag;
    public TripRecord previousTrip;
    public TripRecord currentTrip;
    public BackupProperties chunk;
    public Iterator tripIterator;
    public long offset;
    public final TripSyncManager owner;
    public Object result;
    public int label;

    public TripSyncContinuation(TripSyncManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this as a resume, so exportActivities continues from the
        // saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return TripSyncManager.exportActivities(this.owner, null, null, null, this);
    }
}
