/*
 * Awaits a ListenableFuture from coroutine code. A future that is already done is read at once
 * without suspending. Otherwise a continuation built from the suspend lambda gets a
 * DelayedRunnable listener on the future and a FutureCancelHandler holding statusHolder and the
 * future, and its pending result is returned. An ExecutionException is unwrapped and its cause is
 * rethrown without wrapping.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public abstract class FutureAwaitKt {
    public static final String TAG;

    static {
        TAG = i81.h("WorkerWrapper");
    }

    public static final Object awaitFuture(ListenableFuture listenableFuture, StatusHolder statusHolder, rg2 suspendLambda) {
        Object value;
        try {
            if (listenableFuture.isDone()) {
                boolean z = false;
                // get() on a done future does not block, but a pending interrupt can still raise
                // InterruptedException; the loop retries, then restores the interrupt flag whether
                // a value or an error came out.
                while (true) {
                    try {
                        value = listenableFuture.get();
                        break;
                    } catch (InterruptedException unused) {
                        z = true;
                    } catch (Throwable th) {
                        if (z) {
                            Thread.currentThread().interrupt();
                        }
                        throw th;
                    }
                }
                if (z) {
                    Thread.currentThread().interrupt();
                }
            } else {
                bn cancellableContinuation = new bn(1, uc3.t(suspendLambda));
                cancellableContinuation.x();
                listenableFuture.addListener(new DelayedRunnable(16, listenableFuture, cancellableContinuation, false), h70.INSTANCE);
                cancellableContinuation.z(new FutureCancelHandler(statusHolder, listenableFuture));
                value = cancellableContinuation.v();
                // The COROUTINE_SUSPENDED marker is handed back so the caller suspends until the
                // continuation resumes.
                if (value == ky.COROUTINE_SUSPENDED) {
                    return value;
                }
            }
            return value;
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            cause.getClass();
            throw rethrow(cause);
        }
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
