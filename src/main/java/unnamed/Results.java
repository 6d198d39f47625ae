package unnamed;

/**
 * Unboxing of a coroutine step's result for the hand-written state machines (Kotlin's own
 * throwOnFailure is internal to the standard library).
 */
public final class Results {
    private Results() {
    }

    /** Throws the failure that result carries, if it is a failed kotlin.Result; else does nothing. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The compiled form of a failed kotlin.Result carrying exception (what throwOnFailure rethrows). */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
