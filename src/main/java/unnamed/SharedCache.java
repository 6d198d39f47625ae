/*
 * Holds one ConcurrentHashMap that callers share for concurrent key-value access.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedCache {

    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
