package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Where a start or stop of tracking came from; sent to TrackingService as the ordinal in the
 * start.source / stop.source extras.
 */
public enum StartSource {
    APP,
    NOTIFICATION,
    WEARABLE;

    private static final EnumEntries<StartSource> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StartSource> getEntries() {
        return ENTRIES;
    }
}
