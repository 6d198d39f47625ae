/*
 * A base for tracker components with a one-shot initialize step. The constructor bumps the shared
 * context's componentCount. initialize() calls onInitialize and counts a success in
 * initializedCount. Calling it again after success, or calling checkInitialized before success,
 * reports a state error.
 */
package unnamed;

public abstract class LazyInitializer extends BaseLocationTracker {
    public boolean initialized;

    public LazyInitializer(final TrackerContext context) {
        super(context);
        ((TrackerContext)this.tracker).componentCount++;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        Logger2.stateError("Not initialized");
    }

    public final void initialize() {
        if (!this.initialized) {
            boolean done = true;
            // x ^ true equals !x, so a false from onInitialize counts as success. A true leaves
            // initialized false, so initialize may be called again.
            if (this.onInitialize() ^ true) {
                ((TrackerContext)this.tracker).initializedCount.incrementAndGet();
            }
            else {
                done = false;
            }
            this.initialized = done;
            return;
        }
        Logger2.stateError("Can't initialize twice");
    }

    public abstract boolean onInitialize();
}
