/*
 * Cancellation handler whose callback is guarded by an int flag that compare-and-set flips from 0
 * to 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// Runs the wrapped callback at most once
public final class InvokeOnceHandler extends CancelHandler {
    public final CancellationCallback handler;

    public InvokeOnceHandler(CancellationCallback handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void invokeOnCancellation(Throwable cause) {
        // Only the first caller wins the swap; later or concurrent calls see 1 and skip the
        // callback.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1))
            handler.invoke(cause);
    }

    /**
     * The updater looks this field up by name, so it must stay a volatile int.
     */
    private volatile int _invoked$volatile;

    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked$volatile");
}
