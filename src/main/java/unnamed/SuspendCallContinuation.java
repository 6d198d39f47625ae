/*
 * Resumable frame for CoroutineOwnerBase.collect. Each resume stores the incoming result, sets the
 * sign bit of label and calls collect again with this same frame.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {
    public final CoroutineOwnerBase this$0;
    public Object result;
    public int label;

    public SuspendCallContinuation(CoroutineOwnerBase coroutineOwnerBase, Continuation continuation) {
        super(continuation);
        this.this$0 = coroutineOwnerBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
