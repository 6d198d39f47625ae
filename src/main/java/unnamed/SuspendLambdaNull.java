/*
 * Suspend block that returns a StateData with all five fields null, without suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class SuspendLambdaNull extends SuspendBlock implements Function2 {
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to Results.throwOnFailure before the StateData is built.
        Results.throwOnFailure(obj);
        return new StateData(null, null, null, null, null);
    }

    public SuspendLambdaNull(int i, Continuation continuation) {
        super(i, continuation);
    }

    /** Runs a fresh copy bound to the given completion (the first argument, the scope, is unused). */
    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a new instance and runs it immediately with Unit, so no state carries
        // over between calls.
        return new SuspendLambdaNull(2, (Continuation) completion).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
