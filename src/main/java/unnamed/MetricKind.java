package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * What the statistics bar chart shows per period: total duration, distance or calories. Persisted
 * by ordinal (saved state "saved_state_chart_type", intent extra "extra_chart_type").
 */
public enum MetricKind {
    DURATION,
    DISTANCE,
    CALORIES;

    private static final EnumEntries<MetricKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MetricKind> getEntries() {
        return ENTRIES;
    }
}
