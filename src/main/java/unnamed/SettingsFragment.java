package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.preference.DialogPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.gson.JsonObject;
import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.settings.theme.ThemeActivity;

/**
 * Settings screen that reacts to each shared-preference change by refreshing summaries and running
 * per-key follow-ups. Its dependencies come from App.instance, so App must be initialised before
 * any instance is constructed.
 */
public final class SettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final PreferenceHolder preferenceHolder;
   public final HttpClient httpClient;
   public final TrackingManager trackingManager;
   public final AnalyticsTracker analyticsTracker;
   public final Lazy viewModel$delegate;

   public SettingsFragment() {
      // A null App.instance reaches throwRuntimeMessage, and the fragment cannot be built without
      // it.
      App app = App.instance;
      if (app == null) {
         AppLog.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
         throw null;
      }

      this.preferenceHolder = app.sessionStore;
      if (app == null) {
         AppLog.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
         throw null;
      }

      this.httpClient = app.syncRepo;
      if (app == null) {
         AppLog.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
         throw null;
      }

      this.trackingManager = app.tripService;
      if (app == null) {
         AppLog.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
         throw null;
      }

      this.analyticsTracker = app.cacheStore;
      // Lazy: the view model is created on the first getValue, which happens only for the
      // keep-map-light change.
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ActivityViewModelProducer(this, 0), new ActivityViewModelProducer(this, 1));
   }

   /**
    * requireContext throws IllegalStateException if the fragment is no longer attached.
    */
   public static final void showErrorDialog(SettingsFragment fragment) {
      AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireContext());
      builder.setTitle(R.string.something_went_wrong_title);
      builder.setMessage(R.string.something_went_wrong_message);
      builder.setPositiveButton(R.string.OK, null);
      builder.create().show();
   }

   public static final void showAuthRevokedDialog(SettingsFragment fragment) {
      AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireContext());
      builder.setTitle(R.string.strava_auth_revoked_title);
      String message = fragment.getStringWithArg(R.string.strava_auth_revoked_message, fragment.getString(R.string.app_name));
      ((DialogParams) builder.params).message = message;
      builder.setPositiveButton(R.string.OK, null);
      builder.create().show();
   }

   @Override
   public final void onResume() {
      this.called = true;
      // With no manager, no listener is registered, so summaries do not follow later changes until
      // a resume finds one.
      AppPreferenceManager manager = this.preferenceManager.preferenceScreen.mPreferenceManager;
      SharedPreferences preferences;
      if (manager != null) {
         preferences = manager.getSharedPreferences();
      } else {
         preferences = null;
      }

      if (preferences != null) {
         preferences.registerOnSharedPreferenceChangeListener(this);
      }

      // When not logged in, refresh the weight summary and its dialog title, which carries the
      // unit label.
      if (!this.httpClient.isLoggedIn()) {
         this.updateWeightSummary();
      }

   }

   @Override
   public final void onCreatePreferences(String rootKey) {
      this.containerId = R.id.settingsFragmentContentFrameLayout;
      AppPreferenceManager manager = this.preferenceManager;
      if (manager != null) {
         Context context = this.requireContext();
         // While noCommit is set, defaults written during inflation collect in one editor that is
         // applied once below. noCommit is cleared only after that.
         manager.noCommit = true;
         PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, manager);
         XmlResourceParser xml = context.getResources().getXml(R.xml.preferences);
         PreferenceGroup group;
         try {
            group = inflater.inflate(xml);
         } finally {
            xml.close();
         }

         PreferenceScreen screen = (PreferenceScreen) group;
         Preference root = screen;
         root.onAttachedToHierarchy(manager);
         SharedPreferences.Editor editor = manager.editor;
         if (editor != null) {
            editor.apply();
         }

         manager.noCommit = false;
         // A rootKey selects a nested screen. If it names anything else, the error is logged and
         // the method returns with no visibility or summary setup.
         if (rootKey != null) {
            root = screen.findPreference(rootKey);
            if (!(root instanceof PreferenceScreen)) {
               Logger2.logError(StringUtils.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
               return;
            }
         }

         PreferenceScreen rootScreen = (PreferenceScreen) root;
         AppPreferenceManager currentManager = this.preferenceManager;
         PreferenceGroup currentScreen = currentManager.preferenceScreen;
         // Replaces the displayed screen and schedules a rebind once the view is ready.
         if (rootScreen != currentScreen) {
            if (currentScreen != null) {
               currentScreen.onDetached();
            }

            currentManager.preferenceScreen = rootScreen;
            this.havePrefs = true;
            if (this.initDone) {
               Handler handler = this.handler;
               // The hasMessages check keeps at most one bind message pending however often the
               // screen is swapped. Before initDone nothing is queued.
               if (!handler.hasMessages(1)) {
                  handler.obtainMessage(1).sendToTarget();
               }
            }
         }

         // When logged in, the personal category is hidden.
         if (this.httpClient.isLoggedIn()) {
            Preference category = (PreferenceCategory) this.findPreference("pref_category_personal");
            if (category != null && category.mVisible) {
               category.mVisible = false;
               PreferenceListAdapter adapter = category.mListener;
               if (adapter != null) {
                  Handler handler = adapter.handler;
                  AdapterSyncTask syncTask = adapter.syncRunnable;
                  // Removing before posting leaves exactly one queued adapter sync, even if one
                  // was already pending.
                  handler.removeCallbacks(syncTask);
                  handler.post(syncTask);
               }
            }
         } else {
            // Only when not logged in does the weight field get its change and bind callbacks.
            EditTextPreference weightPreference = (EditTextPreference) this.findPreference(this.getString(R.string.pref_key_user_weight));
            if (weightPreference != null) {
               weightPreference.p = new PreferenceCallback(27, this);
               weightPreference.mOnBindEditTextListener = new EditTextBindCallback(15, this);
            }
         }

         App app = App.instance;
         if (app != null) {
            // Without Play Services the location provider choice is hidden.
            if (!app.isPlayServicesAvailable()) {
               Preference providerPreference = this.findPreference(this.getString(R.string.pref_key_location_provider));
               if (providerPreference != null && providerPreference.mVisible) {
                  providerPreference.mVisible = false;
                  PreferenceListAdapter adapter = providerPreference.mListener;
                  if (adapter != null) {
                     Handler handler = adapter.handler;
                     AdapterSyncTask syncTask = adapter.syncRunnable;
                     handler.removeCallbacks(syncTask);
                     handler.post(syncTask);
                  }
               }
            }

            // Summaries are filled after the visibility changes, across the whole screen including
            // nested groups.
            PreferenceScreen preferenceScreen = this.preferenceManager.preferenceScreen;
            this.updateSummaries(preferenceScreen);
            return;
         }

         AppLog.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
         return;
      }

      // A null preferenceManager means super.onCreate has not run, and nothing is inflated.
      AppLog.throwRuntimeMessage("This should be called after super.onCreate.");
   }

   @Override
   public final void onDisplayPreferenceDialog(DialogPreference preference) {
      String key = preference.mKey;
      TrackingManager trackingManager = this.trackingManager;
      // While tracking is active, the location provider and notification style cannot be changed.
      // A non-cancelable error replaces the preference dialog, and super is skipped.
      if (key != null && key.equals(this.getString(R.string.pref_key_location_provider))) {
         if (trackingManager.isActive()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this.requireContext());
            ((DialogParams) builder.params).cancelable = false;
            builder.setTitle(R.string.something_went_wrong_title);
            builder.setMessage(R.string.location_provider_tracking_active_error_message);
            builder.setPositiveButton(R.string.OK, null);
            builder.create().show();
            return;
         }
      } else if (key != null && key.equals(this.getString(R.string.pref_key_tracking_notification_style)) && trackingManager.isActive()) {
         AlertDialogBuilder builder = new AlertDialogBuilder(this.requireContext());
         ((DialogParams) builder.params).cancelable = false;
         builder.setTitle(R.string.something_went_wrong_title);
         builder.setMessage(R.string.tracking_notification_style_tracking_active_error_message);
         builder.setPositiveButton(R.string.OK, null);
         builder.create().show();
         return;
      }

      super.onDisplayPreferenceDialog(preference);
   }

   @Override
   public final boolean onPreferenceTreeClick(Preference preference) {
      String key = preference.mKey;
      // Deauthorizing with missing or empty token data only shows the not-authorized message, and
      // no request is made.
      if (key != null && key.equals(this.getString(R.string.pref_key_deauthorize_strava))) {
         App app = App.instance;
         if (app != null) {
            PreferenceHolder holder = app.sessionStore;
            String tokenData = ((SharedPreferences) holder.preferences).getString("com.sylevel.gpstrack.strava.token.data", null);
            if (tokenData == null || tokenData.length() == 0) {
               AlertDialogBuilder builder = new AlertDialogBuilder(this.requireContext());
               String message = this.getStringWithArg(R.string.strava_auth_not_authorized_message, this.getString(R.string.app_name));
               ((DialogParams) builder.params).message = message;
               builder.setPositiveButton(R.string.OK, null);
               builder.create().show();
               return true;
            }

            // Returning true consumes the click. The progress dialog is handed to the task
            // together with the session store.
            Context context = this.requireContext();
            String progressMessage = this.getString(R.string.progress_dialog_message);
            Dialog dialog = GenericUtils.createProgressDialog(context, progressMessage);
            dialog.show();
            IoCloser.runAsync(new TaskRunnable(8, holder, this, dialog));
            return true;
         }

         AppLog.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
         return false;
      } else if (key != null && key.equals(this.getString(R.string.pref_key_theme))) {
         int state = ThemeActivity.STATE;
         Context context = this.requireContext();
         context.startActivity(new Intent(context, ThemeActivity.class));
         return true;
      } else {
         return super.onPreferenceTreeClick(preference);
      }
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      // Null when the key has no preference on this screen. Every key comparison below then fails,
      // so nothing happens.
      Preference preference = this.findPreference(key);
      this.updatePreferenceSummary(preference);
      // Without a host requireContext would throw, so changes arriving while detached are ignored.
      if (this.getHostOrNull() != null) {
         if (Intrinsics.areEqual(preference != null ? preference.mKey : null, this.getString(R.string.pref_key_measurement_units))) {
            HttpClient httpClient = this.httpClient;
            // When logged in, the new unit index is posted to the server under measurement_units
            // while a progress dialog shows.
            if (httpClient.isLoggedIn()) {
               UnitSystem units = this.preferenceHolder.getMeasurementUnits();
               Context context = this.requireContext();
               String progressMessage = this.getString(R.string.progress_dialog_message);
               DialogDelegate dialog = GenericUtils.createProgressDialog(context, progressMessage);
               dialog.show();
               TripEventListener listener = new TripEventListener(22, dialog);
               if (!httpClient.isLoggedIn()) {
                  ErrorResponse error = new ErrorResponse(0);
                  error.resetTitle();
                  error.setMessage("User not logged!");
                  dialog.dismiss();
                  return;
               }

               UserSession session = ((App) httpClient.app).getUserSession();
               JsonObject body = new JsonObject();
               body.addProperty("measurement_units", Integer.valueOf(units.getIndex()));
               ((HttpClient) httpClient.client).request(HttpMethod.POST, "measurement_units", body.toString(), new ResponseCallback(listener, 2, session));
               return;
            }

            // Otherwise the weight is reformatted locally in the new units.
            this.updateWeightSummary();
            return;
         }

         // The new provider is already stored when this runs. The dialog only offers a follow-up
         // on its positive button, and the negative button does nothing more.
         if (Intrinsics.areEqual(preference != null ? preference.mKey : null, this.getString(R.string.pref_key_location_provider))) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this.requireContext());
            builder.setTitle(R.string.location_provider_change_title);
            builder.setMessage(R.string.location_provider_change_message);
            builder.setPositiveButton(R.string.location_provider_change_positive_button, new DialogClickCallback(7, this));
            builder.setNegativeButton(R.string.location_provider_change_negative_button, null);
            builder.create().show();
            return;
         }

         // Posts a one-off Event(TRUE) to tripEvents in the shared view model for the light-map
         // toggle.
         if (Intrinsics.areEqual(preference != null ? preference.mKey : null, this.getString(R.string.pref_key_keep_map_light))) {
            ((RefreshViewModel) this.viewModel$delegate.getValue()).tripEvents.setValue(new Event(Boolean.TRUE));
         }
      }
   }

   /**
    * Depth-first: a group's own summary is refreshed before its children.
    */
   public final void updateSummaries(PreferenceGroup group) {
      int count = group.mPreferences.size();

      for (int index = 0; index < count; ++index) {
         Preference preference = group.getPreference(index);
         if (preference instanceof PreferenceGroup) {
            this.updatePreferenceSummary(preference);
            this.updateSummaries((PreferenceGroup) preference);
         } else {
            this.updatePreferenceSummary(preference);
         }
      }

   }

   public final void updatePreferenceSummary(Preference preference) {
      if (this.getHostOrNull() != null) {
         if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // Shows the selected entry. ListPreference.getEntry returns null when the value
            // matches no entry.
            listPreference.setSummary(listPreference.getEntry());
            return;
         }

         // The weight summary is built from the stored weight and units, not from the field's
         // text.
         if (Intrinsics.areEqual(preference != null ? preference.mKey : null, this.getString(R.string.pref_key_user_weight))) {
            PreferenceHolder holder = this.preferenceHolder;
            UnitSystem units = holder.getMeasurementUnits();
            float weight = holder.getUserWeight();
            preference.setSummary(Formatter.formatWeight(this.requireContext(), weight, units, true));
            return;
         }

         if (Intrinsics.areEqual(preference != null ? preference.mKey : null, this.getString(R.string.pref_key_theme))) {
            preference.setSummary(this.getString(DarkModeCheck.getCurrent(this.requireContext()).getNameResId()));
         }
      }

   }

   public final void updateWeightSummary() {
      // Assumes a preference screen is set. A missing weight preference is skipped silently.
      EditTextPreference preference = (EditTextPreference) this.preferenceManager.preferenceScreen.findPreference(this.getString(R.string.pref_key_user_weight));
      if (preference != null) {
         String title = this.getString(R.string.pref_weight);
         PreferenceHolder holder = this.preferenceHolder;
         // If the title is "Weight" and the unit label "kg", the dialog title becomes "Weight
         // (kg)".
         preference.mDialogTitle = title + " (" + this.getString(holder.getMeasurementUnits().getWeightIndicator().labelResId) + ")";
         UnitSystem units = holder.getMeasurementUnits();
         float weight = holder.getUserWeight();
         preference.setSummary(Formatter.formatWeight(this.requireContext(), weight, units, true));
      }

   }
}
