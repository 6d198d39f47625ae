/*
 * Holds a source; liveInstances is a shared set whose entries vanish once nothing else references
 * them.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class WeakRegistry {
    public static final Set liveInstances = Collections.newSetFromMap(new WeakHashMap());
    public final pp0 source;

    public WeakRegistry(pp0 source) {
        this.source = source;
    }
}
