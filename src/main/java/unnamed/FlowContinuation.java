package unnamed;

public final class FlowContinuation extends ContinuationBase {
    public AuthContext flow;
    public int label;
    public final AuthContext context;
    public Object value;

    public FlowContinuation(AuthContext authContext, ContinuationBase continuationBase) {
        super(continuationBase);
        this.context = authContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit flags a resumption, so fetch picks up at the saved label with the delivered
        // value.
        this.label |= Integer.MIN_VALUE;
        return this.context.fetch(this);
    }
}
