/*
 * Connection states for a watch, from none connected to ready.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WatchConnectionState {
    NO_WATCH_CONNECTED,
    WEAR_APP_NOT_INSTALLED,
    MISSING_PERMISSIONS,
    READY;

    /**
     * Built once, so getEntries returns one shared list instead of copying values() on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
