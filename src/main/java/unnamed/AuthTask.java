package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine bodies (suspend CoroutineScope.() -> Unit) on an AuthContext, by kind:
 * 1 publishes the monitor's last checked battery state to its state flow.
 */
public final class AuthTask implements Function2 {
    public final AuthContext target;
    public final Continuation completion;
    public final int kind;

    public AuthTask(AuthContext target, Continuation completion, int kind) {
        this.target = target;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 1:
                target.state.setValue(target.batteryOptimization);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown task " + kind);
        }
    }
}
