package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Auto-pause setting of a sport (stored per sport as the ordinal, see SettingsStore): below the
 * speed the trip pauses by itself and resumes above it. OFF never pauses.
 */
public enum AutoPauseMode {
    OFF(0.0f),
    KMH2(2.0f),
    KMH5(5.0f);

    private static final EnumEntries<AutoPauseMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final float speedKmh;

    AutoPauseMode(float speedKmh) {
        this.speedKmh = speedKmh;
    }

    public static EnumEntries<AutoPauseMode> getEntries() {
        return ENTRIES;
    }

    /** The pause threshold in km/h (0 for OFF). */
    public final float getSpeedKmh() {
        return speedKmh;
    }
}
