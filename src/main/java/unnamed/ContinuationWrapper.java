/*
 * Continuation frame for a SuspendingTask. When resumed, it records the result, sets the top bit
 * of labelBits to mark the resumption, and re-enters the owner's execute with itself.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
    public int labelBits;
    public ContinuationState state;
    public final SuspendingTask owner;
    public boolean started;
    public Object result;

    public ContinuationWrapper(SuspendingTask owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
