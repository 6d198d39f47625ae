/*
 * Implements a future's atomic operations with synchronized blocks: compare-and-set of the
 * listeners, value and waiter list, plus swapping in a tombstone. Each compare-and-set locks the
 * object it updates and compares by reference. The two getAndSet methods install their tombstone
 * and return the prior list, leaving the field alone when the tombstone is already there.
 */
package unnamed;

public final class SynchronizedAtomicHelper extends ContentUtils {
    @Override
    public final void setNext(Waiter waiter, Waiter next) {
        // A plain write with no lock, unlike the compare-and-set methods.
        waiter.next = next;
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean casListeners(FutureBase future, Listener expect, Listener update) {
        synchronized (future) {
            // Compares by reference, not with equals, so an equal but distinct Listener fails.
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(ValueHolder holder, Object expect, Object update) {
        synchronized (holder) {
            if (holder.value != expect) {
                return false;
            }
            holder.value = update;
            return true;
        }
    }

    @Override
    public final boolean casNext(ValueHolder holder, Waiter expect, Waiter update) {
        synchronized (holder) {
            // Swaps holder.waiters, the head of the waiter list, under the holder's lock.
            if (holder.waiters != expect) {
                return false;
            }
            holder.waiters = update;
            return true;
        }
    }

    @Override
    public final Listener getAndSetListeners(FutureBase future) {
        Listener tombstone = Listener.TOMBSTONE;
        Listener previous;
        synchronized (future) {
            previous = future.listeners;
            // Once the tombstone is in place, a second call returns the tombstone itself, so a
            // caller can tell the list was already taken.
            if (previous != tombstone) {
                future.listeners = tombstone;
            }
        }
        return previous;
    }

    @Override
    public final Waiter getAndSetWaiters(FutureBase future) {
        Waiter tombstone = Waiter.TOMBSTONE;
        Waiter previous;
        synchronized (future) {
            previous = future.waiters;
            // Same rule as for listeners: the first call gets the real list, and later calls get
            // Waiter.TOMBSTONE.
            if (previous != tombstone) {
                future.waiters = tombstone;
            }
        }
        return previous;
    }
}
