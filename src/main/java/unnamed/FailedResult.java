/*
 * Wraps a throwable with a resumed flag, and adds a volatile int that the static resumedUpdater
 * reads and changes atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class FailedResult extends JsonValueHolder {

    // accessed through resumedUpdater by its name
    private volatile int _resumed$volatile;

    public FailedResult(Throwable v, boolean isResumed) {
        super(v, isResumed);
    }

    public static final AtomicIntegerFieldUpdater resumedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(
                    FailedResult.class, "_resumed$volatile");
}
