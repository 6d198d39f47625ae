/*
 * Continuation for a suspending call to the outer function; on resume it saves the result and
 * calls that function again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * Continuation state for a suspending call to {@link Function2#invoke}.
 */
public final class CoroutineContinuation extends ContinuationImpl {
    public final Function2 outer;
    public Object result;
    public int label;

    public CoroutineContinuation(Function2 outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this as a resumed call for the invoked function to
        // recognise.
        this.label |= Integer.MIN_VALUE;
        return outer.invoke(null, this);
    }
}
