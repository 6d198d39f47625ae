/*
 * Suspend lambda with three behaviours, chosen by variant, that each feed a stored value to
 * handler. combine builds a fresh copy through l, which stores the first argument in the copy's
 * value field. The copy then runs at once with Unit, and invokeSuspend calls handler. Variants 0
 * and 1 are identical: value is cast to SwitchDelegateImpl, and handler's result on its snapshot
 * is returned. Every other variant treats value as an Event2 and returns Unit.
 */
package unnamed;

public final class LambdaContinuation extends SuspendLambda implements BinaryOperation {
    public Object value;
    public final int variant;
    public final Function1 handler;

    public LambdaContinuation(Continuation continuation, Function1 function1, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.handler = function1;
    }

    /**
     * The second argument must be the Continuation, and the first must match the variant's type,
     * or the casts throw ClassCastException.
     */
    @Override
    public final Object combine(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                SwitchDelegate switchDelegate = (SwitchDelegate) obj;
                return ((LambdaContinuation) l((Continuation) obj2, switchDelegate)).invokeSuspend(unit);
            }
            case 1: {
                SwitchDelegate switchDelegate2 = (SwitchDelegate) obj;
                return ((LambdaContinuation) l((Continuation) obj2, switchDelegate2)).invokeSuspend(unit);
            }
            default: {
                Event2 forwardEvent = (Event2) obj;
                ((LambdaContinuation) l((Continuation) obj2, forwardEvent)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Copies keep handler, and variants 0 and 1 keep their variant. Every other variant becomes 2
     * through the two-argument constructor: an instance built with variant 5 yields copies with
     * variant 2, which behave the same.
     */
    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        switch (this.variant) {
            case 0: {
                LambdaContinuation lambdaContinuation = new LambdaContinuation(continuation, this.handler, 0);
                lambdaContinuation.value = obj;
                return lambdaContinuation;
            }
            case 1: {
                LambdaContinuation lambdaContinuation2 = new LambdaContinuation(continuation, this.handler, 1);
                lambdaContinuation2.value = obj;
                return lambdaContinuation2;
            }
            default: {
                LambdaContinuation lambdaContinuation3 = new LambdaContinuation(this.handler, continuation);
                lambdaContinuation3.value = obj;
                return lambdaContinuation3;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ey0.N(obj);
                SwitchDelegate switchDelegate = (SwitchDelegate) this.value;
                switchDelegate.getClass();
                // handler's return value is passed back unchanged as this lambda's result.
                return this.handler.invoke(((SwitchDelegateImpl) switchDelegate).snapshot());
            }
            case 1: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ey0.N(obj);
                SwitchDelegate switchDelegate2 = (SwitchDelegate) this.value;
                switchDelegate2.getClass();
                return this.handler.invoke(((SwitchDelegateImpl) switchDelegate2).snapshot());
            }
            default: {
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ey0.N(obj);
                // handler's return value is discarded, and Unit is returned regardless.
                this.handler.invoke((Event2) this.value);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Constructor for the Event2 form, which fixes variant at 2.
     */
    public LambdaContinuation(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.variant = 2;
        this.handler = function1;
    }
}
