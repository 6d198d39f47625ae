/*
 * Wraps one cancellation handle, and kind picks how toString labels it. Kind 0 prints a
 * ScheduledFuture, kind 1 prints a user-supplied Function1 by its simple class name and an
 * identity hash, and any other kind prints a Disposable2.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancellableHandler implements CancelHandler2 {
    public final int kind;
    public final Object handle;

    public CancellableHandler(int kind, Object handle) {
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) this.handle) + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + ((Function1) this.handle).getClass().getSimpleName() + "@" + ContentUtils.identityHash(this) + "]";
            default:
                return "DisposeOnCancel[" + ((Disposable2) this.handle) + "]";
        }
    }
}
