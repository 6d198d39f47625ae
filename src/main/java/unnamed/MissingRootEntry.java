/*
 * A scope entry standing for a root that failed to resolve, named "<missing root>:" plus the given
 * name. It carries the failure's exception, either taken from a failed parent or passed in
 * directly. Resolving anything from it yields another MissingRootEntry chained to it, so the error
 * passes down the chain. Its strategy is always StrategyFlags.RESOLVED, and both constructors
 * merge the given strategy with StrategyFlags.DEFAULTS.
 */
package unnamed;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class MissingRootEntry extends ScopeEntry implements FailedEntry {
    public final Exception cause;
    public final boolean allowMissing;

    public MissingRootEntry(String name, FailedEntry parent, ResolveStrategy strategy, boolean allowMissing, EntryDescriptor descriptor) {
        // Fails with ClassCastException if parent is not also a ParentEntry.
        super("<missing root>:".concat(name), (ParentEntry) parent, ResolveStrategy.merge(strategy, StrategyFlags.DEFAULTS), descriptor);
        // Takes the parent's exception, so every entry in a chain of missing roots reports the
        // same cause.
        this.cause = parent.getError();
        this.allowMissing = allowMissing;
    }

    @Override
    public final ResolvedEntry resolveDeclared(String name, ResolveStrategy strategy, EntryDescriptor descriptor) {
        AtomicReference debugState = DebugFlags.STATE;
        // Always resolves with allowMissing set to true.
        return resolveInternal(name, strategy, true, descriptor);
    }

    @Override
    public final ResolveStrategy getStrategy() {
        return StrategyFlags.RESOLVED;
    }

    @Override
    public final Exception getError() {
        return cause;
    }

    @Override
    public final MissingRootEntry resolveInternal(String name, ResolveStrategy strategy, boolean allowMissing, EntryDescriptor descriptor) {
        boolean inherited = this.allowMissing;
        if (allowMissing && !inherited) {
            AtomicReference debugState = DebugFlags.STATE;
        }
        // Equivalent to allowMissing || inherited, so once an entry allows missing, all its
        // descendants do. A parent with false and a request with true gives true; a parent with
        // true and a request with false still gives true.
        boolean childAllowMissing = allowMissing && !inherited || inherited;
        return new MissingRootEntry(name, this, strategy, childAllowMissing, descriptor);
    }

    /**
     * Starts a chain directly from an id and the failure, rather than from a failed parent.
     */
    public MissingRootEntry(UUID uuid, String id, String name, ResolveStrategy strategy, Exception cause, EntryDescriptor descriptor) {
        super("<missing root>:".concat(name), uuid, id, ResolveStrategy.merge(strategy, StrategyFlags.DEFAULTS), descriptor);
        this.cause = cause;
        // A chain started here does not allow missing until a resolve call asks for it.
        this.allowMissing = false;
    }
}
