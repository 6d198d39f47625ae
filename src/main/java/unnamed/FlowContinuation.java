package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * Continuation of two suspend functions: AuthContext.fetch (made with an AuthContext) and a
 * suspend lambda of one argument (made with the lambda).
 */
public final class FlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /** The suspend lambda re-entered on resumption, or null when context is the owner. */
    public final Function2 flow;
    /** The owner whose fetch is re-entered on resumption, or null when flow is the owner. */
    public final AuthContext context;

    public FlowContinuation(AuthContext authContext, Continuation continuationBase) {
        super(continuationBase);
        this.context = authContext;
        this.flow = null;
    }

    public FlowContinuation(Function2 flow, Continuation completion) {
        super(completion);
        this.flow = flow;
        this.context = null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result and sets label's sign bit, which flags a resumption, so the owner
        // picks up at the saved label when re-entered with this continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.context != null ? this.context.fetch(this) : this.flow.invoke(null, this);
    }
}
