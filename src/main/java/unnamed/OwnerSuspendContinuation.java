/*
 * Suspend-state holder for a call into a CompletionCallback's request. On resume it stores the
 * incoming result, sets label's sign bit, and calls request again with this object as its
 * continuation.
 */
package unnamed;

public final class OwnerSuspendContinuation extends ContinuationBase {
    public final CompletionCallback owner;
    public Object result;
    public int label;

    public OwnerSuspendContinuation(CompletionCallback completionCallback, ContinuationBase continuation) {
        super(continuation);
        this.owner = completionCallback;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps label's lower bits.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.request(null, 0, 0L, this);
        // The suspended marker is returned as is; any other value is wrapped in an Outcome.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Outcome(outcome);
    }
}
