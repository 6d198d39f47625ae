package unnamed;

import java.io.IOException;
import java.util.Iterator;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Holds uploadTripFiles' locals and state label across suspensions.
 */
public final class TripSyncContinuation extends ContinuationBase {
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

    public TripSyncContinuation(TripSyncManager owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) throws IOException, BackupException {
        this.result = result;
        // The sign bit on label marks this as a resume, so uploadTripFiles continues from the
        // saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return TripSyncManager.uploadTripFiles(this.owner, null, null, null, this);
    }
}
