/*
 * Buffered flow stage that pairs a flowScope task with an upstream source. create rebuilds the
 * stage with a new context, capacity and overflow policy but the same task and upstream, so
 * buffering changes keep both. collectFlow starts a FlowBlock for the collector undispatched, in a
 * scope built on the caller's continuation and context.
 */
package unnamed;

public final class TransformingFlow extends FlowCollectorBase {
    public TransformingFlow(Task2 flowScope, FlowScopeHolder upstream,
                            CoroutineContext context, int capacity, OverflowPolicy overflow) {
        super(upstream, context, capacity, overflow);
        this.flowScope = flowScope;
    }

    public final Task2 flowScope;

    @Override
    public final BufferedFlow create(CoroutineContext context, int capacity, OverflowPolicy overflow) {
        return new TransformingFlow(this.flowScope, this.upstream, context, capacity, overflow);
    }

    @Override
    public final Object collectFlow(Flow collector, Continuation continuation) {
        FlowBlock transformer = new FlowBlock(TransformingFlow.this, collector, null);
        ScopedContinuation completion = new ScopedContinuation(continuation, continuation.getContext());
        Object result = ChartUtils.startUndispatched(completion, true, completion, transformer);
        // Passes suspension through to the caller; a run that completes without suspending reports
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
