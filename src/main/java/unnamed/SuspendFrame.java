/*
 * Continuation frame for DataStoreUpdater.updateData that holds its intermediate values between
 * suspensions.
 */
package unnamed;

public final class SuspendFrame extends ContinuationBase {
    public Object first;
    public Object iterator;
    public Object result;
    public ContinuationRunner job;
    public DataState state;
    public Object pendingResult;
    public int labelBits;
    public final DataStoreUpdater owner;

    public SuspendFrame(DataStoreUpdater dataStoreUpdater, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = dataStoreUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingResult = obj;
        // Sets the top bit of labelBits and keeps the lower bits; resuming re-enters updateData
        // with null and this frame.
        this.labelBits |= 0x80000000;
        return this.owner.updateData(null, this);
    }
}
