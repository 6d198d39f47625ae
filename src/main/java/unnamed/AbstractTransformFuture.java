/*
 * Applies a stored function to an input future's value and completes this future with the outcome.
 * run reads the input, hands its value to transform and gives the returned object to setResult. If
 * the input fails or is cancelled, this future gets the same exception or cancellation instead.
 * inputFuture and function are the shared state: run clears the input before reading it and the
 * function after transforming. A second run therefore returns early, and releaseAndCancel clears
 * both fields.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class AbstractTransformFuture extends AbstractFutureBase implements Runnable {
    public static final int DEFAULT_STATE = 0;
    public ListenableFuture inputFuture;
    public Object function;

    public AbstractTransformFuture(ListenableFuture listenableFuture, Object obj) {
        // Both arguments are required, because getClass() on a null one throws
        // NullPointerException before any field is set.
        listenableFuture.getClass();
        this.inputFuture = listenableFuture;
        obj.getClass();
        this.function = obj;
    }

    /**
     * The input is cancelled only when this future holds a CancelledState, and wasInterrupted() is
     * passed on; both references are cleared either way.
     */
    @Override
    public final void releaseAndCancel() {
        Future future = this.inputFuture;
        if ((value instanceof CancelledState) & (future != null)) {
            future.cancel(wasInterrupted());
        }
        this.inputFuture = null;
        this.function = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture listenableFuture = this.inputFuture;
        Object obj = this.function;
        String pendingToString = super.pendingToString();
        String str = listenableFuture != null ? "inputFuture=[" + listenableFuture + "], " : "";
        // While the function is still set, the superclass text is dropped, e.g. inputFuture=[F],
        // function=[G]; with no input the prefix is empty.
        if (obj != null) {
            return str + "function=[" + obj + "]";
        }
        if (pendingToString != null) {
            return str.concat(pendingToString);
        }
        return null;
    }

    @Override
    public final void run() {
        ListenableFuture listenableFuture = this.inputFuture;
        Object obj = this.function;
        // Returns at once if this future is cancelled, if the input was already taken, or if an
        // earlier run cleared the function.
        if (((value instanceof CancelledState) | (listenableFuture == null)) || obj == null) {
            return;
        }
        this.inputFuture = null;
        // A cancelled input is adopted through setFuture, so this future ends cancelled too and
        // transform is never called.
        if (listenableFuture.isCancelled()) {
            setFuture(listenableFuture);
            return;
        }
        Object inputValue;
        try {
            inputValue = FutureUtils.getDone(listenableFuture);
        } catch (CancellationException unused) {
            // Input cancellation cancels this future without interrupting; an ExecutionException
            // is unwrapped so that the input's own cause becomes this future's exception.
            cancel(false);
            return;
        } catch (ExecutionException e2) {
            setException(e2.getCause());
            return;
        } catch (Exception e3) {
            setException(e3);
            return;
        } catch (Error e) {
            setException(e);
            return;
        }
        Object transform;
        try {
            transform = transform(obj, inputValue);
        } catch (Throwable th) {
            try {
                // Restores the thread's interrupt flag that an InterruptedException consumed; the
                // finally clears function even if setException throws.
                if (th instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                setException(th);
            } finally {
                this.function = null;
            }
            return;
        }
        this.function = null;
        setResult(transform);
    }

    public abstract Object transform(Object obj, Object obj2) throws IOException, ExecutionException;

    public abstract void setResult(Object obj);
}
