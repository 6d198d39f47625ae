/*
 * Writes and measures one key/value entry, using the key and value types held by the g22 built in
 * the constructor.
 */
package unnamed;

import java.io.IOException;

public final class MapEntryCodec {
    public final g22 entryPair;

    public MapEntryCodec(oe3 keyType, oe3 valueType, Object obj) {
        this.entryPair = new g22(13, keyType, valueType, obj);
    }

    // Key is written as field 1, value as field 2.
    public static void writeEntries(pc3 listener, g22 entryPair, Object key, Object value) throws IOException {
        sc3.b(listener, (oe3) entryPair.m, 1, key);
        sc3.b(listener, (oe3) entryPair.n, 2, value);
    }

    public static int computeEntriesSize(g22 entryPair, Object key, Object value) {
        // Sums the sizes of the same two fields, numbered 1 and 2, that writeEntries writes.
        return sc3.c((oe3) entryPair.m, 1, key) + sc3.c((oe3) entryPair.n, 2, value);
    }
}
