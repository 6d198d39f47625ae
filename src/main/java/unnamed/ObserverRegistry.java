package unnamed;

import java.util.Iterator;

public abstract class ObserverRegistry {
    public static final SimpleMap registry;

    static {
        registry = new SimpleMap(0);
    }

    /**
     * Clears only when empty; any entry makes it throw instead.
     */
    public static synchronized void clearRegistry() {
        Iterator iterator = registry.values().iterator();
        if (!iterator.hasNext()) {
            registry.clear();
            return;
        }
        // Any registered entry is rejected.
        if (iterator.next() == null) {
            // Throwing null raises NullPointerException for a null entry.
            throw null;
        }
        throw new ClassCastException();
    }
}
