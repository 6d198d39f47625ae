/*
 * Holds suspended state for TripLockStore.withFileLock. On resume, invokeSuspend stores the
 * result, sets the sign bit of label and calls withFileLock again with itself and a null first
 * argument.
 */
package unnamed;

import java.io.FileInputStream;
import java.nio.channels.FileLock;

public final class LockContinuation extends Continuation2 {
    public Object result;
    public FileInputStream input;
    public FileLock lock;
    public int label;
    public boolean locked;
    public ContinuationState state;
    public final TripLockStore store;

    public LockContinuation(TripLockStore tripLockStore, Continuation2 continuation2) {
        super(continuation2);
        this.store = tripLockStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.store.withFileLock(null, this);
    }
}
