package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.sylevel.vmfit.R;

/**
 * The saved theme (light / dark / follow system) and the night mode it applies. The choice is kept
 * in the default preferences under pref_key_theme as the ThemeMode name.
 */
public final class DarkModeCheck {
    private DarkModeCheck() {
    }

    /** The theme used when none was chosen: follow the system where the system has a dark mode. */
    public static ThemeMode getDefaultMode() {
        return Build.VERSION.SDK_INT >= 29 ? ThemeMode.System : ThemeMode.Light;
    }

    /** The saved theme, or the default when nothing (or an unknown name) is saved. */
    public static ThemeMode getSavedMode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String name = prefs.getString(context.getString(R.string.pref_key_theme), null);
        if (name != null) {
            for (ThemeMode mode : ThemeMode.values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
        }
        return getDefaultMode();
    }

    /** The theme currently in force (what the settings summary shows). */
    public static ThemeMode getCurrent(Context context) {
        return getSavedMode(context);
    }

    /** Stores the chosen theme; applyMode makes it take effect. */
    public static void saveMode(Context context, ThemeMode mode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_theme), mode.name())
                .apply();
    }

    /** Applies the theme's night mode to the whole app; started activities are recreated. */
    public static void applyMode(Context context, ThemeMode mode) {
        AppCompatDelegate.setDefaultNightMode(mode.getNightMode());
    }

    /** Whether the context currently shows the night (dark) resources. */
    public static boolean isDarkMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Null check of the context the caller is about to use (throws NullPointerException). */
    public static void check(Context context) {
        context.getClass();
    }
}
