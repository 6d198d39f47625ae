/*
 * Reacts to a failure by cancelling the held future without interrupting it. When the failure is a
 * CancelException, it first copies that exception's reason into the owner's stop reason, but only
 * while that field still holds -256.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCancelHandler implements UnaryCallback {
    public final StatusHolder owner;
    public final ListenableFuture future;

    public FutureCancelHandler(StatusHolder statusHolder, ListenableFuture listenableFuture) {
        this.owner = statusHolder;
        this.future = listenableFuture;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th instanceof CancelException) {
            this.owner.stopReason.compareAndSet(-256, ((CancelException) th).reason);
        }
        this.future.cancel(false);
        return UnitValue.INSTANCE;
    }
}
