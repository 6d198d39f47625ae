package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** A GPX point's <fix> value: the kind of position fix (none, 2d, 3d, dgps, pps). */
public enum FixType {
    NONE("none"),
    TWO_D("2d"),
    THREE_D("3d"),
    DGPS("dgps"),
    PPS("pps");

    private static final EnumEntries<FixType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    FixType(String value) {
        this.value = value;
    }

    /** The text GPX uses for it. */
    public String getValue() {
        return value;
    }

    public static EnumEntries<FixType> getEntries() {
        return ENTRIES;
    }
}
