package unnamed;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendOperation owner;

    public ResultContinuation(SuspendOperation operation, Continuation continuation) {
        super(continuation);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed, while the lower bits still hold the
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
