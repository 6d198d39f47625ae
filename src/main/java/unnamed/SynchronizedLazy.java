/*
 * Provider that runs its initializer at most once and caches the result. It uses double-checked
 * locking on volatile fields, so later calls to get skip the lock. Only the sentinel object means
 * unset, so a null result is cached too.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class SynchronizedLazy implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider initializer;
    public volatile Object value = UNINITIALIZED;

    public SynchronizedLazy(Provider config) {
        this.initializer = config;
    }

    @Override
    public final Object get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.value;
                if (result == uninitialized) {
                    Provider config = this.initializer;
                    result = config.get();
                    this.value = result;
                    // Dropping the initializer lets it be garbage-collected.
                    this.initializer = null;
                }
            }
        }
        return result;
    }
}
