/*
 * Suspend-state holder for CoroutineOwner.dispatch. Its mutable fields hold the values kept across
 * a suspension. On resume it stores the result, sets label's sign bit, and re-enters dispatch with
 * this object.
 */
package unnamed;

public final class SuspendingMethodContinuation extends ContinuationBase {
    /**
     * Fields from callable through flags are not set in this class; they hold state between
     * suspensions.
     */
    public CoroutineOwner callable;
    public String[] parameterNames;
    public SubscriptionFactory operation;
    public final CoroutineOwner owner;
    public int index;
    public String methodName;
    public int arity;
    public int flags;
    public Object result;
    public int label;

    public SuspendingMethodContinuation(CoroutineOwner coroutineOwner, ContinuationBase continuation) {
        super(continuation);
        this.owner = coroutineOwner;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The static dispatch gets the owner, a null and a zero, with this object as its
        // continuation.
        return CoroutineOwner.dispatch(this.owner, null, 0, this);
    }
}
