/*
 * Resumable frame for ActivityNamer.execute. Each resume stores the incoming result, sets the sign
 * bit of label and calls execute again with this same frame.
 */
package unnamed;

public final class SuspendLambdaContinuation extends ContinuationBase {
    public final ActivityNamer this$0;
    public PendingValue L$0;
    public Object result;
    public int label;

    public SuspendLambdaContinuation(ActivityNamer activityNamer, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = activityNamer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
