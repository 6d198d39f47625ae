/*
 * Holds together an executor, a registry, an event store and two BackoffClock instances, one
 * passed as the time source and one as the sleeper, plus a shared logger named after
 * TransportLogSource.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportRuntime {
    public static final Logger LOGGER = Logger.getLogger(TransportLogSource.class.getName());
    public final Executor executor;
    public final TransportRegistry registry;
    public final EventStore2 store;
    public final BackoffClock timeSource;
    public final BackoffClock sleeper;

    public TransportRuntime(Executor executor, TransportRegistry registry, EventStore2 store, BackoffClock timeSource, BackoffClock sleeper) {
        this.executor = executor;
        this.registry = registry;
        this.store = store;
        this.timeSource = timeSource;
        this.sleeper = sleeper;
    }
}
