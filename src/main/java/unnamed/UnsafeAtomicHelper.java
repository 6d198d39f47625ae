/*
 * Implements a future's atomic operations with AtomicReferenceFieldUpdater instances supplied by
 * the caller, one per field. Two of them cover the thread and next fields of waiter nodes, and
 * three cover the waiters, listeners and value fields of the future. Each compare-and-set method
 * keeps retrying while the field still holds the expected reference and gives up only once it
 * holds something else. The next and thread fields are written with lazySet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UnsafeAtomicHelper extends BaseEntity {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Each updater must target the matching field of FutureCore or WaiterNode; this class only
     * stores them.
     */
    public UnsafeAtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casListeners(FutureCore future, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.listenersUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean casValue(FutureCore future, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.valueUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean casWaiters(FutureCore future, WaiterNode expect, WaiterNode update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.waitersUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final void lazySetNext(WaiterNode waiter, WaiterNode next) {
        // lazySet is an ordered store that other threads may see later than they would see a
        // volatile write.
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void lazySetThread(WaiterNode waiter, Thread thread) {
        // Same lazy store, for the waiting thread.
        this.threadUpdater.lazySet(waiter, thread);
    }
}
