/*
 * Holds the suspension state of SuspendingSource.collect. invokeSuspend stores the resumed value,
 * sets the sign bit of label to mark a resumption, and calls collect again with this continuation
 * so it continues from the saved label.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendContinuation3
extends ContinuationBase {
    public int count;
    public Serializable payload;
    public Object result;
    public final SuspendingSource owner;
    public FlowSource state;
    public int label;

    public SuspendContinuation3(SuspendingSource owner, ContinuationHandle continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
