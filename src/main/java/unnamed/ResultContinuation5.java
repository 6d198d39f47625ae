/*
 * Continuation that, when completed, stores the result, marks its flags and runs
 * ContinuationRunner.execute again with itself, so the runner can pick up from the state held
 * here.
 */
package unnamed;

public final class ResultContinuation5 extends ContinuationBase {
    public final ContinuationRunner runner;
    public Object result;
    public ContinuationState state;
    public ContinuationRunner fallbackRunner;
    public int flags;

    public ResultContinuation5(ContinuationRunner runner, ContinuationBase continuation) {
        super(continuation);
        this.runner = runner;
    }

    @Override
    public final Object complete(Object obj) {
        this.result = obj;
        // the sign bit marks the call as a resumption
        this.flags |= Integer.MIN_VALUE;
        // Whatever execute returns becomes the value of complete.
        return ContinuationRunner.execute(this.runner, this);
    }
}
