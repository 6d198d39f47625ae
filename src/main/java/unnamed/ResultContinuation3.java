/*
 * Resumption state for SuspendTask.execute: invokeSuspend saves the result, sets label's top bit
 * to mark a resume, and calls execute again with itself.
 */
package unnamed;

public final class ResultContinuation3 extends ContinuationBase {
    public int label;
    public Object result;
    public final SuspendTask task;

    public ResultContinuation3(SuspendTask suspendTask, Continuable continuation) {
        super(continuation);
        this.task = suspendTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.task.execute(null, this);
    }
}
