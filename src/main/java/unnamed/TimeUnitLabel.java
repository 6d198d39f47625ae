package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The units of a spelled-out duration (the sunrise screen's day length), largest first. */
public enum TimeUnitLabel {
    DAY,
    HOUR,
    MINUTE,
    SECOND,
    MILLISECOND;

    private static final EnumEntries<TimeUnitLabel> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TimeUnitLabel> getEntries() {
        return ENTRIES;
    }
}
