/*
 * Maps a failure (a Throwable) to a new future: it ignores the cause and returns the owner's retry
 * future for the stored index.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureApplyFunction implements ApplyFunction {
    public final DriveServiceBuilder owner;
    public final int index;

    public FutureApplyFunction(DriveServiceBuilder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final ListenableFuture apply(Object param) {
        final java.lang.Throwable cause = (java.lang.Throwable) param;
        return owner.retry(index);
    }
}
