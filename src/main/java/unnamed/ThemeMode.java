package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

import com.sylevel.vmfit.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The app themes offered on the theme screen, in list order. System (follow the device setting)
 * needs API 29 and is the last entry, so hiding it below API 29 shifts no other entry.
 */
public enum ThemeMode {
    Light(R.string.theme_mode_light, AppCompatDelegate.MODE_NIGHT_NO),
    Dark(R.string.theme_mode_dark, AppCompatDelegate.MODE_NIGHT_YES),
    System(R.string.theme_mode_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

    private static final EnumEntries<ThemeMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int nameResId;
    private final int nightMode;

    ThemeMode(int nameResId, int nightMode) {
        this.nameResId = nameResId;
        this.nightMode = nightMode;
    }

    /** The display name shown in the list and as the settings summary. */
    public int getNameResId() {
        return nameResId;
    }

    /** The AppCompatDelegate night mode this theme stands for. */
    public int getNightMode() {
        return nightMode;
    }

    public static EnumEntries<ThemeMode> getEntries() {
        return ENTRIES;
    }
}
