/*
 * Atomic long counter that starts at Integer.MAX_VALUE and drops to zero on reset(); a static
 * CounterPool is created with argument 2.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ResettableCounter extends ResettableBase {
    public final AtomicLong counter;
    public static final CounterPool factory = new CounterPool(2);

    public ResettableCounter() {
        super();
        this.counter = new AtomicLong((long) Integer.MAX_VALUE);
    }

    @Override
    public final void reset() {
        counter.set((long) 0);
    }
}
