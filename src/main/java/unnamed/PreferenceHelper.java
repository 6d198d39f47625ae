/*
 * Opens the app's shared preferences file, named after the package with a _preferences suffix,
 * lazily and in private mode. getEditor returns a new editor on each call, or, while batchMode is
 * true, one shared editor so that several changes can be written together.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

public final class PreferenceHelper {

   public final Context context;
   public final String fileName;
   public SharedPreferences preferences;
   public SharedPreferences.Editor editor;
   public boolean batchMode;
   public long timestamp;
   public PreferenceFragmentCompat firstPreference;
   public PreferenceFragmentCompat secondPreference;
   public PreferenceFragmentCompat thirdPreference;
   public PreferenceScreen preferenceScreen;

   public PreferenceHelper(Context context) {
       this.timestamp = 0L;
       this.context = context;
       this.fileName = getPreferencesFileName(this.context);
   }

   public static SharedPreferences getDefaultSharedPreferences(Context context) {
      return context.getSharedPreferences(getPreferencesFileName(context), 0);
   }

   public static String getPreferencesFileName(Context context) {
      // For a package a.b the file is a.b_preferences; getDefaultSharedPreferences and
      // getPreferences both use this name.
      return context.getPackageName() + "_preferences";
   }

   public final SharedPreferences.Editor getEditor() {
      if (this.batchMode) {
         // In batch mode the editor is created once and kept; the caller must apply or commit it
         // for the changes to be written.
         if (this.editor == null) {
            this.editor = this.getPreferences().edit();
         }

         return this.editor;
      } else {
         return this.getPreferences().edit();
      }
   }

   public final SharedPreferences getPreferences() {
      if (this.preferences == null) {
         String fileName = this.fileName;

         this.preferences = this.context.getSharedPreferences(fileName, 0);
      }

      return this.preferences;
   }
}
