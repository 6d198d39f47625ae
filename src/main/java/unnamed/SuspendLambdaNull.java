package unnamed;

public final class SuspendLambdaNull extends SuspendLambda implements tn0 {
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ey0.N(obj);
        // Never suspends and always yields a StateData with all five fields null.
        return new StateData(null, null, null, null, null);
    }

    public SuspendLambdaNull(int i, Continuation continuation) {
        super(i, continuation);
    }
}
