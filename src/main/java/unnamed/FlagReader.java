/*
 * Resolves a named flag's value, which comes from an explicit override, a loader, a per-flag cache
 * or a default. Off the main thread, resolve first refreshes cachedValue for every flag in
 * FlagDefaults.registeredFlags and then loads its own value fresh. On the main thread it never
 * loads and only reads the cache.
 */
package unnamed;

import java.util.List;

public final class FlagReader {
    /**
     * Written by worker-thread refreshes and read on the main thread; volatile makes each write
     * visible there. Null means nothing is cached, so the default is used.
     */
    public volatile Object cachedValue;
    public final Object defaultValue;
    public final FlagSource loader;
    public final String name;

    public FlagReader(String str, Object obj, FlagSource flagSource) {
        this.cachedValue = null;
        this.name = str;
        this.defaultValue = obj;
        this.loader = flagSource;
    }

    public final Object resolve(Object obj) {
        // A non-null override wins before any environment or thread check is made.
        if (obj != null) {
            return obj;
        }
        if (FlagEnvironment.context == null) {
            return this.defaultValue;
        }
        if (!Clock.isMainThread()) {
            try {
                for (FlagReader flag : (List<FlagReader>) FlagDefaults.registeredFlags) {
                    if (Clock.isMainThread()) {
                        throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                    } else {
                        Object value = null;
                        try {
                            FlagSource source = flag.loader;
                            if (source != null) {
                                value = source.load();
                            }
                        } catch (IllegalStateException unused) {
                        }
                        // A flag with no loader, or whose loader threw IllegalStateException, has
                        // null cached, so main-thread reads fall back to its default.
                        flag.cachedValue = value;
                    }
                }
            } catch (SecurityException unused2) {
            }
            FlagSource ownLoader = this.loader;
            if (ownLoader == null) {
                return this.defaultValue;
            }
            try {
                return ownLoader.load();
            } catch (SecurityException | IllegalStateException unused3) {
                return this.defaultValue;
            }
        } else {
            Object cached = this.cachedValue;
            return cached != null ? cached : this.defaultValue;
        }
    }
}
