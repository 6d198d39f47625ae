/*
 * Base for asynchronous results that hold a volatile state and a volatile set of waiters, with one
 * AtomicHelper shared by every instance for atomic updates. The static block picks the helper once
 * at class load and logs at SEVERE if the first choice could not be created.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public abstract class AsyncResultBase extends AsyncValueBase {
    public static final AtomicHelper atomicHelper;
    public static final LazyLogger logger = new LazyLogger(AsyncResultBase.class);
    public volatile Set waiters;
    public volatile int state;

    static {
        AtomicHelper unsafeAtomicHelper2;
        Throwable th = null;
        try {
            unsafeAtomicHelper2 = new SetStateUpdater();
        } catch (Throwable th2) {
            // fall back to the second helper when the first one can't be created
            th = th2;
            unsafeAtomicHelper2 = new UnsafeAtomicHelper2();
        }
        atomicHelper = unsafeAtomicHelper2;
        // The failure is logged only after atomicHelper is assigned, so the class still loads and
        // works with the fallback helper.
        if (th != null) {
            logger.getLogger().log(Level.SEVERE, "SafeAtomicHelper is broken!", th);
        }
    }
}
