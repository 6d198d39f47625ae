/*
 * Creation extras whose map starts as a copy of another extras' entries; the no-argument form
 * starts from EmptyCreationExtras.INSTANCE.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedHashMapCopy extends CreationExtras {
    public LinkedHashMapCopy() {
        this(EmptyCreationExtras.INSTANCE);
    }

    public LinkedHashMapCopy(CreationExtras creationExtras) {
        super();
        // Null source throws here, before the map is read.
        creationExtras.getClass();
        LinkedHashMap linkedHashMap = creationExtras.map;
        linkedHashMap.getClass();
        this.map.putAll(linkedHashMap);
    }
}
