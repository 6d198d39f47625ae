/*
 * Lazily supplies a preferences store chosen by kind. Kind 0 returns the DataStore file named
 * after a LazyLogger's className plus ".preferences_pb". Any other kind returns SharedPreferences
 * opened by the String name in private mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.DataStoreFile;

import kotlin.jvm.internal.Lambda;

public final class PreferencesFactory extends Lambda implements ValueSupplier {
    public final int kind;
    public final Context context;
    public final Object name;

    public PreferencesFactory(Context context, Object name, int kind) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.name = name;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0: {
                // name must be a LazyLogger for kind 0 and a String for every other kind,
                // otherwise the cast throws ClassCastException.
                LazyLogger logger = (LazyLogger) this.name;
                String name = (String) logger.className;
                // For className "settings" this yields the file settings.preferences_pb in the
                // app's datastore directory.
                return DataStoreFile.dataStoreFile(context, name.concat(".preferences_pb"));
            }
            default: {
                String name = (String) this.name;
                SharedPreferences prefs = context.getSharedPreferences(name, 0);
                return prefs;
            }
        }
    }
}
