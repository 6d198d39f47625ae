/*
 * Runs updater.update() as a suspendable state machine. invoke makes a fresh copy bound to the
 * given completion and starts it, and invokeSuspend either finishes at once or waits until update
 * resumes it.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body "updater.update()": fetches the start weather of a trip (TrackingManager
 * launches it on the first fix).
 */
public final class TripStatsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TripStatsUpdater updater;
    /**
     * State of the machine: 0 before update is called, 1 once it has been. It is set before the
     * call, so a resumption lands in case 1.
     */
    public int label;

    public TripStatsJob(TripStatsUpdater updater, Continuation completion) {
        super(2, completion);
        this.updater = updater;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TripStatsJob(updater, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TripStatsJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // If update suspends, the marker goes back to the caller and the result arrives
                // later through case 1.
                if (updater.update(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows any failure that update resumed with.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
