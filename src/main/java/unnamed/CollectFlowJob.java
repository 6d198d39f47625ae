/*
 * Wraps a single flow.collect(collector) call as a two-argument suspend lambda, so Java code can
 * hand it to a coroutine builder. invoke builds a fresh copy through create and runs its state
 * machine. The state machine returns Unit once collection ends.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The coroutine body "flow.collect(collector)", for launching from Java (e.g. to feed a view
 * model's LiveData from a state flow of the TrackingManager).
 */
public final class CollectFlowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Flow flow;
    public final FlowCollector collector;
    public int label;

    public CollectFlowJob(Flow flow, FlowCollector collector, Continuation completion) {
        super(2, completion);
        this.flow = flow;
        this.collector = collector;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets a new instance, so label starts at 0. The scope value is not used.
        return new CollectFlowJob(flow, collector, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CollectFlowJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before collect so that, if collect suspends, the later resume
                // enters case 1 instead of starting collection again.
                label = 1;
                if (flow.collect(collector, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // This is the resume after a suspension. A failure passed into the resume is
                // rethrown here; otherwise the job completes.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
