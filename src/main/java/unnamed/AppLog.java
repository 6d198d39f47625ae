package unnamed;

import android.util.Log;

/**
 * Merged static failure and log helpers (Kotlin's error()/check(), exhaustive-when failures and
 * library log calls). Every member except the two log calls throws.
 */
public final class AppLog {
    private AppLog() {
    }

    /** Kotlin error(message): throws IllegalStateException. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /** Logs an error with its cause under the tag. */
    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    /** Throws IllegalStateException (same as error). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException (same as error). */
    public static void n(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException (same as error). */
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException (same as error). */
    public static void throwRuntimeMessage(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin require(false) { message }: throws IllegalArgumentException. */
    public static void throwInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A Kotlin exhaustive when matched no branch: throws NoWhenBranchMatchedException. */
    public static void throwUnexpected() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Same as throwUnexpected. */
    public static void unexpectedValue() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Logs a failure that the caller ignores (closing a resource). */
    public static void g(Throwable throwable) {
        Log.w("AppLog", "Ignored failure", throwable);
    }
}
