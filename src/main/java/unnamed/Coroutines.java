package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * Calls into kotlinx.coroutines for the hand-written state machines (SuspendBlock subclasses),
 * which pass themselves as the continuation; Kotlin source cannot pass a continuation to a
 * suspend function, so these Java entry points do it.
 */
public final class Coroutines {
    private Coroutines() {
    }

    /**
     * Runs block (a suspend CoroutineScope.() -> T, in its compiled form a Function2) in context and resumes continuation with its
     * result; returns COROUTINE_SUSPENDED when that happens later.
     */
    @SuppressWarnings("unchecked")
    public static Object withContext(CoroutineContext context, Object block, Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }
}
