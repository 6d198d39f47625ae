/*
 * Deletes the named shared-preferences file through the Context and returns the platform's success
 * result.
 */
package unnamed;

import android.content.Context;

public abstract class PreferencesUtils {
    public static final boolean deleteSharedPreferences(Context context, String str) {
        return context.deleteSharedPreferences(str);
    }
}
