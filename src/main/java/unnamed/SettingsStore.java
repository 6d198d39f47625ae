/*
 * Reads app preferences, from either the default file or the account preferences file: auto-pause
 * modes per activity, stored as enum ordinals, and a JSON list of recent sports.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import java.util.Locale;

public final class SettingsStore {

    public final AppContainer app;
    public final SharedPreferences prefs;

    /**
     * Variant 1 reads the default preferences (the settings); every other variant reads
     * "account_preferences". Both files are private to the app.
     */
    public SettingsStore(Context context, AppContainer initializer, int variant) {
        switch (variant) {
            case 1:
                this.app = initializer;

                this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
                break;
            default:
                this.app = initializer;

                this.prefs = context.getSharedPreferences("account_preferences", Context.MODE_PRIVATE);
        }
    }

    public AutoPauseMode getAutoPauseMode(ActivityType sportType) {
        List modes = AutoPauseMode.getEntries();
        // Locale.ROOT keeps the key the same whatever the device locale, since lower-casing rules
        // differ by locale.
        String activityName = sportType.name().toLowerCase(Locale.ROOT);
        String key = "com.sylevel.gpstrack.auto.pause.".concat(activityName);
        int defaultOrdinal = AutoPauseMode.OFF.ordinal();
        // The stored int is an ordinal into AutoPauseMode's entries, with OFF when unset;
        // reordering the enum changes what stored values mean, and an out-of-range int makes get
        // throw.
        return (AutoPauseMode) modes.get(prefs.getInt(key, defaultOrdinal));
    }

    public LinkedList loadRecentSports() {
        final String json = prefs.getString("com.sylevel.gpstrack.recent.sports", null);
        // Missing or empty JSON gives a new empty list instead of being parsed.
        if (json == null || json.length() == 0) {
            return new LinkedList();
        }

        // The TypeToken subclass carries the full generic list type, so Gson builds the right
        // element types.
        final TypeToken TYPE = new IntLinkedListTypeToken();
        final Type type = TYPE.getType();
        return (LinkedList) app.getSingletonPrefs().gson.fromJson(json, type);
    }
}
