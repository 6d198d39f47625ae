package unnamed;

import android.util.Log;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Combines exception-throwing helpers, session-event encoding, a component factory selected by
 * componentIndex, and a failure callback that only logs.
 */
public final class SessionEventTransformer implements PayloadTransformer, InstanceFactory, FailureListener {

    public final int componentIndex;

    public SessionEventTransformer(final ComponentOwner owner) {
        super();
        // The owner is ignored; index 0 makes create fall through to the default branch.
        this.componentIndex = 0;
    }

    public static void throwCodedError10() {
        throw new CodedError(10, false);
    }

    /**
     * The message comes first, then both values with no separator: ("x", 1, "bad: ") gives "bad:
     * x1".
     */
    public static void throwIllegalArgument(Object first, Object second, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }

    // Throws the checked IOException without declaring it.
    public static void throwIoUnchecked(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same IOException and never returns. The RuntimeException
            // return type only lets callers write throw.
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIoUnchecked(String message, Object value) {
        try {
            String fullMessage = new StringBuilder(message).append(value).toString();
            throw new IOException(fullMessage);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalState(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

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

    public static void throwIo(String message, Object value) throws IOException {
        throw new IOException(new StringBuilder(message).append(value).toString());
    }

    public static void throwCodedError5() {
        throw new CodedError(5, false);
    }

    public static void throwIllegalArgument(String message, Object value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalState(String message, Object value) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    // Encodes a session event as JSON bytes.
    @Override
    public Object apply(Object o) {
        SessionEvent sessionEvent = (SessionEvent) o;
        String jsonString = SessionEventEncoders.ENCODER.encode(sessionEvent);
        Log.d("FirebaseSessions", "Session Event Type: " + sessionEvent.eventType.name());
        // The JSON is sent as UTF-8 bytes.
        byte[] bytes = jsonString.getBytes(TextCharsets.UTF_8);
        // getClass() guards against a null array.
        bytes.getClass();
        return bytes;
    }

    @Override
    public Object create(DriveServiceBuilder module) {
        // 1, 2 and 3 return three different scheduled executors, 4 the default executor, 13 the
        // installations component and 15 the sessions component. Every other index, including 0,
        // falls through to the last return.
        switch (this.componentIndex) {
            case 1:
                var scheduledExecutorService_1 = (ScheduledExecutorService)ExecutorsRegistrar.a.get();
                return scheduledExecutorService_1;
            case 2:
                var scheduledExecutorService_2 = (ScheduledExecutorService)ExecutorsRegistrar.c.get();
                return scheduledExecutorService_2;
            case 3:
                var scheduledExecutorService_3 = (ScheduledExecutorService)ExecutorsRegistrar.b.get();
                return scheduledExecutorService_3;
            case 4:
                LazyValue executorLazy = ExecutorsRegistrar.a;
                return DefaultExecutor.INSTANCE;
            case 13:
                return FirebaseInstallationsRegistrar.a(module);
            case 15:
                return FirebaseSessionsRegistrar.b(module);
        }
        return FirebaseSessionsRegistrar.a(module);
    }

    @Override
    public void onFailure(Exception e) {
        // The failure is only logged, never rethrown.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    public SessionEventTransformer(final int componentIndex) {
        super();
        this.componentIndex = componentIndex;
    }

    /**
     * The cast to T is erased, so the checked exception escapes without a throws clause at the
     * caller.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
