package unnamed;

/**
 * Continuation that stores the resumed result, flags the label and re-enters the owning operation.
 */
public final class SuspendResultContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendingOperation owner;

    public SuspendResultContinuation(SuspendingOperation operation, ContinuationHandle continuation) {
        super(continuation);
        this.owner = operation;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the resume, while the lower 31 bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend((Object) null, this);
    }
}
