/*
 * Static helpers that each throw an unchecked exception made from their arguments and never return
 * normally, so a call ends the caller's path at that point. They fall into three groups by
 * exception type: IllegalStateException, IllegalArgumentException and
 * UnsupportedOperationException. No state is kept, and no call order matters.
 */
package unnamed;

/**
 * The app's merged static failure helpers (Kotlin's error/check/require and the library checks
 * that R8 folded together). Each one throws: callers follow a call with `return` or `throw null`
 * only to satisfy the compiler.
 */
public final class Logger2 {
    /**
     * Private and empty, so no instance can be made; every helper is used statically.
     */
    private Logger2() {
    }

    // IllegalStateException: error(...), check(...), "already closed", "not initialized" and the like.

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Same body as error: only the name differs, so any of these yields an IllegalStateException
     * carrying exactly the message passed.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failCheck(String message) {
        throw new IllegalStateException(message);
    }

    public static void fault(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Throws like its neighbours; nothing is written to a log.
     */
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void logError(String message) {
        throw new IllegalStateException(message);
    }

    public static void critical(String message) {
        throw new IllegalStateException(message);
    }

    /** error("$message$value"). */
    public static void logWithValue(String message, Object value) {
        // The message is built by string concatenation, so a null value reads as "null"; e.g.
        // ("Bad id: ", 7) gives "Bad id: 7".
        throw new IllegalStateException(message + value);
    }

    public static void failWithCause(String message, Throwable cause) {
        // The cause is attached to the new exception, so its stack trace shows under this one's.
        throw new IllegalStateException(message, cause);
    }

    /** check(false) without a message. */
    public static void abort() {
        // No argument is taken, so the text is fixed.
        throw new IllegalStateException("Check failed.");
    }

    /** A branch that cannot be reached. */
    public static void logUnhandled() {
        // Built with no message, so getMessage() on the thrown exception returns null.
        throw new IllegalStateException();
    }

    // IllegalArgumentException: require(...) and invalid-argument checks.

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failMissing(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void rejectInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void rejectMissing(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Throws IllegalArgumentException and logs nothing.
     */
    public static void log(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logUnsupported(String message) {
        throw new IllegalArgumentException(message);
    }

    // UnsupportedOperationException.

    public static void unsupported(String message) {
        // The only helper that throws UnsupportedOperationException.
        throw new UnsupportedOperationException(message);
    }
}
