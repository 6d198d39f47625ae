/*
 * Two-value write mode, INIT or APPEND, exposing its constants as an EnumEntries list built once.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WriteMode2 {
    INIT,
    APPEND;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
