package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.Map;
import java.util.Set;

/**
 * Keys and look-ups of the heartbeat store that ViewUpdater2 kind 3 updates (Firebase's heartbeat
 * bookkeeping: each key names a user agent and holds the set of dates it was seen on).
 */
public final class CacheKeys {
    /** How many dates are stored over all keys. */
    public static final Preferences.Key<Long> KEY_COUNT = PreferencesKeys.longKey("fire-count");
    /** The date stored last. */
    public static final Preferences.Key<String> KEY_LAST = PreferencesKeys.stringKey("last-used-date");

    private CacheKeys() {
    }

    /** The stored value of the key, or the default when there is none. */
    public static Object getOrDefault(Preferences preferences, Preferences.Key key, Object defaultValue) {
        Object value = preferences.get(key);
        return value != null ? value : defaultValue;
    }

    /** The key whose set of dates holds the date, or null. */
    public static Preferences.Key findKeyFor(Preferences preferences, String date) {
        for (Map.Entry<Preferences.Key<?>, Object> entry : preferences.asMap().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Set && ((Set) value).contains(date)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
