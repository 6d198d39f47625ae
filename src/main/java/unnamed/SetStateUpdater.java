/*
 * Updates two fields of AsyncResultBase through atomic field updaters: the set field s and the
 * integer counter t.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SetStateUpdater extends AtomicHelper {
    /**
     * The field updaters require s and t to be volatile fields of AsyncResultBase, and newUpdater
     * fails when the class is initialized otherwise.
     */
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(AsyncResultBase.class, Set.class, "s");
    public static final AtomicIntegerFieldUpdater countUpdater = AtomicIntegerFieldUpdater.newUpdater(AsyncResultBase.class, "t");

    @Override
    public final int decrementCount(FutureHandler futureHandler) {
        return countUpdater.decrementAndGet(futureHandler);
    }

    @Override
    public final void trySetState(FutureHandler futureHandler, Set set) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = stateUpdater;
        // The loop repeats only while the field is still null, so the set is stored at most once.
        // If another thread stored one first, that value is kept.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(futureHandler, null, set)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(futureHandler) == null);
    }
}
