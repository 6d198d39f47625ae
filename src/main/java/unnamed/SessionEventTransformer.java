/*
 * Static helpers that build a message by appending values to a prefix and then throw a runtime or
 * I/O exception. None of these helpers ever returns normally, so a call can end a branch. The
 * class also works as a failure listener that logs settings-fetch errors under the Crashlytics
 * tag. The constructor stores componentIndex and does nothing else with it.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionEventTransformer implements FailureListener {

    public final int componentIndex;

    public static void throwIllegalArgument(Object first, Object second, String message) {
        // The prefix comes first even though it is the last parameter; "bad: " with 3 and "x"
        // gives "bad: 3x".
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }

    // Throws the checked IOException without declaring it.
    public static void throwIoUnchecked(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the IOException itself, unwrapped. Its declared
            // RuntimeException return type only lets this throw statement compile.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same as the one-argument form, but the message is the prefix plus value; the caller gets a
     * plain IOException without a throws clause.
     */
    public static void throwIoUnchecked(String message, Object value) {
        try {
            String fullMessage = new StringBuilder(message).append(value).toString();
            throw new IOException(fullMessage);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * All four values are appended in order after the prefix, with no separators between them.
     */
    public static void throwIllegalState(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * As in the other three-argument form, message is the last parameter but the first part of the
     * text.
     */
    public static void throwIllegalState(Object first, Object second, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwRuntime(String message, Object value) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    /**
     * Unlike throwIoUnchecked, this declares IOException, so callers must catch or declare it.
     */
    public static void throwIo(String message, Object value) throws IOException {
        throw new IOException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgument(String message, Object value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalState(String message, Object value) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    @Override
    public void onFailure(Exception e) {
        // Only logs the error; the failure is not rethrown or passed on.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    public SessionEventTransformer(final int componentIndex) {
        super();
        this.componentIndex = componentIndex;
    }

    /**
     * Because the generic cast is erased, T is inferred as RuntimeException at the call sites. The
     * compiler therefore asks for no checked handling, and at run time the original throwable is
     * thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Kotlin's error(message): throws IllegalStateException (e.g. the app container not initialised). */
    public static void throwRuntimeMessage(String message) {
        throw new IllegalStateException(message);
    }

    /** Same as throwRuntimeMessage: throws IllegalStateException. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin exhaustive-when failure: no branch matched (NoWhenBranchMatchedException). */
    public static void throwUnexpected() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
