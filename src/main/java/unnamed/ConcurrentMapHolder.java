/*
 * Holds one concurrent map: flag 1 builds it with the default constructor, and any other value
 * asks for an initial capacity of 16.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapHolder {
    public final ConcurrentHashMap cache;

    public ConcurrentMapHolder(int i) {
        switch (i) {
            case 1:
                this.cache = new ConcurrentHashMap();
                return;
            default:
                this.cache = new ConcurrentHashMap(16);
                return;
        }
    }
}
