/*
 * Continuation state for CoroutineOwner.execute, whose fields hold values saved across suspension.
 * invokeSuspend stores the resumed result, sets the top bit of label, and re-enters execute with
 * this object.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public PendingEntry savedEntry;
    public String savedKey;
    public String[] savedKeys;
    public int savedIndex;
    public int savedCount;
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public SuspendContinuation2(final CoroutineOwner owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // intact.
        this.label |= Integer.MIN_VALUE;
        return CoroutineOwner.execute(this.owner, null, 0, this);
    }
}
