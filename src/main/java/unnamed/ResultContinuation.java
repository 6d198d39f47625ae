/*
 * Coroutine state for a suspending Function2. On resumption it stores the result, sets only the
 * sign bit of label and calls the function again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Function2 owner;

    public ResultContinuation(Function2 operation, Continuation continuation) {
        super(continuation);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
