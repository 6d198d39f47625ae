/*
 * Resume state for ChartUtils.refresh: invokeSuspend saves the result, sets the sign bit of label
 * and re-enters refresh with itself.
 */
package unnamed;

public final class RefreshContinuation extends Continuation2 {
    public Object result;
    public int label;
    public RefreshSource source;
    public nj0 pending;

    public RefreshContinuation(lx continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;

        return ChartUtils.refresh(null, this);
    }
}
