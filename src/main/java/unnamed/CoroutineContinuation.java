package unnamed;

/**
 * Continuation state for a suspending call to {@link SuspendBody#resume}.
 */
public final class CoroutineContinuation extends ContinuationBase {
    public final SuspendBody outer;
    public Object result;
    public int label;

    public CoroutineContinuation(SuspendBody outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit of label flags this as a resumption; outer.resume reads the saved
        // label and result from this object.
        this.label |= Integer.MIN_VALUE;
        return outer.resume(null, this);
    }
}
