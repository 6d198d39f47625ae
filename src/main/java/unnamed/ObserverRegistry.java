/*
 * Holds one static ArrayMap. Clearing it succeeds only when it is already empty.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Iterator;

public abstract class ObserverRegistry {
    public static final ArrayMap registry;

    static {
        registry = new ArrayMap(0);
    }

    public static synchronized void clearRegistry() {
        Iterator iterator = registry.values().iterator();
        if (!iterator.hasNext()) {
            registry.clear();
            return;
        }
        // Any registered entry is rejected.
        if (iterator.next() == null) {
            // throw null raises NullPointerException for a null first value; otherwise a
            // ClassCastException is thrown, and the map is never cleared.
            throw null;
        }
        throw new ClassCastException();
    }
}
