/*
 * Settings screen that keeps each row's summary in step with the stored values and reacts to
 * particular changes. The constructor takes its collaborators from AppContainer.instance, and
 * onCreatePreferences inflates the screen, hides rows depending on login state and availability,
 * and fills in the summaries. Between onResume and onPause the fragment listens to the shared
 * preferences, and onSharedPreferenceChanged refreshes the changed row. For the units, provider
 * and map-light keys it then posts the new units through the client, asks for confirmation, or
 * sets a view-model value. Clicks on the deauthorize and theme rows, and dialogs for rows locked
 * while tracking is active, are handled before the library's default handling.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.google.gson.JsonObject;
import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.settings.theme.ThemeActivity;

public final class SettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
   /**
    * Settings store that supplies the measurement units and user weight, taken from the
    * container's sessionStore.
    */
   public final MapTrackingController preferenceHolder;
   public final DriveServiceBuilder httpClient;
   public final TrackingManager trackingManager;
   public final SessionConfigType analyticsTracker;
   /**
    * Lazy holder for the RefreshViewModel; only the lazy is built in the constructor, and the view
    * model is created on the first getValue() call.
    */
   public final Lazy viewModel$delegate;

   public SettingsFragment() {
      // A null AppContainer.instance reaches throwRuntimeMessage, and the fragment cannot be built without
      // it.
      AppContainer app = AppContainer.instance;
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
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));
   }

   /**
    * Shows a titled alert whose single OK button only closes it; requireContext throws
    * IllegalStateException when the fragment has no context.
    */
   public static final void showErrorDialog(SettingsFragment fragment) {
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
      builder.setTitle(R.string.something_went_wrong_title);
      builder.setMessage(R.string.something_went_wrong_message);
      builder.setPositiveButton(R.string.OK, null);
      builder.create().show();
   }

   /**
    * Same alert layout, with the app's name formatted into the message.
    */
   public static final void showAuthRevokedDialog(SettingsFragment fragment) {
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
      builder.setTitle(R.string.strava_auth_revoked_title);
      String message = fragment.getString(R.string.strava_auth_revoked_message, fragment.getString(R.string.app_name));
      builder.setMessage(message);
      builder.setPositiveButton(R.string.OK, null);
      builder.create().show();
   }

   /**
    * Registers for preference changes; onPause removes the same registration, so the listener is
    * live only while the fragment is resumed.
    */
   @Override
   public final void onResume() {
      super.onResume();
      PreferenceManager manager = this.getPreferenceManager();
      SharedPreferences preferences;
      if (manager != null) {
         preferences = manager.getSharedPreferences();
      } else {
         preferences = null;
      }

      // getPreferenceManager may return null, and then no listener is registered.
      if (preferences != null) {
         preferences.registerOnSharedPreferenceChangeListener(this);
      }

      // Changes made while paused (the theme screen, a restore) reached no listener.
      this.updateSummaries(this.getPreferenceScreen());

      // The weight row is wired only when logged out, so only then are its dialog title and
      // summary refreshed with the current unit.
      if (!this.httpClient.isLoggedIn()) {
         this.updateWeightSummary();
      }

   }

   /**
    * Unregisters before calling super.onPause, mirroring the registration in onResume.
    */
   @Override
   public final void onPause() {
      PreferenceManager manager = this.getPreferenceManager();
      SharedPreferences preferences = manager != null ? manager.getSharedPreferences() : null;
      if (preferences != null) {
         preferences.unregisterOnSharedPreferenceChangeListener(this);
      }

      super.onPause();
   }

   @Override
   public final void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
      // The library inflates R.xml.preferences (defaults written in one batch), picks the nested
      // screen named by rootKey (failing for any other kind of preference) and shows it.
      this.setPreferencesFromResource(R.xml.preferences, rootKey);
      {
         // When logged in, the personal category is hidden; when logged out, the weight row gets a
         // change listener and an edit-text bind listener.
         if (this.httpClient.isLoggedIn()) {
            Preference category = (PreferenceCategory) this.findPreference("pref_category_personal");
            if (category != null && category.isVisible()) {
               // setVisible also has the list adapter re-sync the shown rows.
               category.setVisible(false);
            }
         } else {
            EditTextPreference weightPreference = (EditTextPreference) this.findPreference(this.getString(R.string.pref_key_user_weight));
            if (weightPreference != null) {
               weightPreference.setOnPreferenceChangeListener(new PreferenceCallback(27, this));
               weightPreference.setOnBindEditTextListener(new EditTextBindCallback(15, this));
            }
         }

         // Without a container instance nothing below runs, and the summaries are not filled in.
         AppContainer app = AppContainer.instance;
         if (app != null) {
            // The location-provider row is hidden when the container's availability check returns
            // false.
            if (!app.isPlayServicesAvailable()) {
               Preference providerPreference = this.findPreference(this.getString(R.string.pref_key_location_provider));
               if (providerPreference != null && providerPreference.isVisible()) {
                  // setVisible also has the list adapter re-sync the shown rows.
                  providerPreference.setVisible(false);
               }
            }

            PreferenceScreen preferenceScreen = this.getPreferenceScreen();
            this.updateSummaries(preferenceScreen);
            return;
         }

         AppLog.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
         return;
      }

   }

   /**
    * While tracking is active, the provider and notification-style rows show a non-cancelable
    * alert in place of their dialog. Every other case, including those two rows while tracking is
    * idle, falls through to the default dialog.
    */
   @Override
   public final void onDisplayPreferenceDialog(Preference preference) {
      String key = preference.getKey();
      TrackingManager trackingManager = this.trackingManager;
      if (key != null && key.equals(this.getString(R.string.pref_key_location_provider))) {
         if (trackingManager.isActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
            builder.setCancelable(false);
            builder.setTitle(R.string.something_went_wrong_title);
            builder.setMessage(R.string.location_provider_tracking_active_error_message);
            builder.setPositiveButton(R.string.OK, null);
            builder.create().show();
            return;
         }
      } else if (key != null && key.equals(this.getString(R.string.pref_key_tracking_notification_style)) && trackingManager.isActive()) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
         builder.setCancelable(false);
         builder.setTitle(R.string.something_went_wrong_title);
         builder.setMessage(R.string.tracking_notification_style_tracking_active_error_message);
         builder.setPositiveButton(R.string.OK, null);
         builder.create().show();
         return;
      }

      super.onDisplayPreferenceDialog(preference);
   }

   /**
    * Returns true for the two rows it handles so that the library does no further processing of
    * the click.
    */
   @Override
   public final boolean onPreferenceTreeClick(Preference preference) {
      String key = preference.getKey();
      if (key != null && key.equals(this.getString(R.string.pref_key_deauthorize_strava))) {
         AppContainer app = AppContainer.instance;
         if (app != null) {
            MapTrackingController holder = app.sessionStore;
            // The stored token data decides the path: if it is missing or empty there is nothing
            // to deauthorize, and only an informational alert is shown.
            String tokenData = ((SharedPreferences) holder.preferences).getString("com.sylevel.gpstrack.strava.token.data", null);
            if (tokenData == null || tokenData.length() == 0) {
               AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
               String message = this.getString(R.string.strava_auth_not_authorized_message, this.getString(R.string.app_name));
               builder.setMessage(message);
               builder.setPositiveButton(R.string.OK, null);
               builder.create().show();
               return true;
            }

            // Otherwise a progress dialog is shown, and the work runs on a background task that
            // receives the settings store, this fragment and the dialog.
            Context context = this.requireContext();
            String progressMessage = this.getString(R.string.progress_dialog_message);
            Dialog dialog = GenericUtils.createProgressDialog(context, progressMessage);
            dialog.show();
            Closeables.runInBackground(new TaskDispatchRunnable(8, holder, this, dialog));
            return true;
         }

         // Without a container instance the click is reported as unhandled.
         AppLog.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
         return false;
      } else if (key != null && key.equals(this.getString(R.string.pref_key_theme))) {
         int state = ThemeActivity.DEFAULT_VALUE;
         Context context = this.requireContext();
         context.startActivity(new Intent(context, ThemeActivity.class));
         return true;
      } else {
         return super.onPreferenceTreeClick(preference);
      }
   }

   /**
    * Called for every stored key. findPreference returns null for a key with no row, and the
    * summary update then does nothing.
    */
   @Override
   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      Preference preference = this.findPreference(key);
      this.updatePreferenceSummary(preference);
      // getHost is null once the fragment is detached, and the reactions below need a context.
      if (this.getHost() != null) {
         if (Intrinsics.areEqual(preference != null ? preference.getKey() : null, this.getString(R.string.pref_key_measurement_units))) {
            DriveServiceBuilder httpClient = this.httpClient;
            // When logged in, the new units index is posted as JSON, for example
            // {"measurement_units":1} for index 1, and the response listener is given the progress
            // dialog.
            if (httpClient.isLoggedIn()) {
               UnitSystem units = this.preferenceHolder.getMeasurementUnits();
               Context context = this.requireContext();
               String progressMessage = this.getString(R.string.progress_dialog_message);
               Dialog dialog = GenericUtils.createProgressDialog(context, progressMessage);
               dialog.show();
               TripEventListener listener = new TripEventListener(22, dialog);
               if (!httpClient.isLoggedIn()) {
                  ErrorResponse error = new ErrorResponse(0);
                  error.markFailed();
                  error.setMessage("User not logged!");
                  dialog.dismiss();
                  return;
               }

               DriveServiceBuilder session = ((AppContainer) httpClient.owner).getUserSession();
               JsonObject body = new JsonObject();
               body.addProperty("measurement_units", Integer.valueOf(units.getIndex()));
               ((DriveServiceBuilder) httpClient.first).request(HttpMethod.POST, "measurement_units", body.toString(), new AccountResponseCallback(listener, 2, session));
               return;
            }

            // When logged out, the weight is shown in the chosen unit, so the weight row's dialog
            // title and summary are rewritten.
            this.updateWeightSummary();
            return;
         }

         // A provider change asks the user to confirm; the positive button runs the callback built
         // with this fragment, and the negative button only closes the dialog.
         if (Intrinsics.areEqual(preference != null ? preference.getKey() : null, this.getString(R.string.pref_key_location_provider))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
            builder.setTitle(R.string.location_provider_change_title);
            builder.setMessage(R.string.location_provider_change_message);
            builder.setPositiveButton(R.string.location_provider_change_positive_button, new DialogClickCallback(7, this));
            builder.setNegativeButton(R.string.location_provider_change_negative_button, null);
            builder.create().show();
            return;
         }

         // Sets tripEvents on the view model to an Event wrapping TRUE, so its observers see the
         // map-light change.
         if (Intrinsics.areEqual(preference != null ? preference.getKey() : null, this.getString(R.string.pref_key_keep_map_light))) {
            ((RefreshViewModel) this.viewModel$delegate.getValue()).tripEvents.setValue(new Event(Boolean.TRUE));
         }
      }
   }

   /**
    * Walks the tree depth-first, and each nested group gets its own summary updated before its
    * children, so every preference at any depth is visited once.
    */
   public final void updateSummaries(PreferenceGroup group) {
      int count = group.getPreferenceCount();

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

   /**
    * Does nothing while detached. The checks run in order, so a ListPreference always shows its
    * selected entry (null when no value matches), even if its key is one of the keys below.
    */
   public final void updatePreferenceSummary(Preference preference) {
      if (this.getHost() != null) {
         if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            listPreference.setSummary(listPreference.getEntry());
            return;
         }

         // The weight summary is the stored weight formatted in the current measurement unit.
         if (Intrinsics.areEqual(preference != null ? preference.getKey() : null, this.getString(R.string.pref_key_user_weight))) {
            MapTrackingController holder = this.preferenceHolder;
            UnitSystem units = holder.getMeasurementUnits();
            float weight = holder.getUserWeight();
            preference.setSummary(Formatter.formatWeight(this.requireContext(), weight, units, true));
            return;
         }

         // The theme summary is the name of the current dark-mode setting, read from the context.
         if (Intrinsics.areEqual(preference != null ? preference.getKey() : null, this.getString(R.string.pref_key_theme))) {
            preference.setSummary(this.getString(DarkModeCheck.getCurrent(this.requireContext()).getNameResId()));
         }
      }

   }

   /**
    * Sets the weight dialog title to the pref_weight text followed by the unit label in
    * parentheses, then sets the summary to the formatted weight; nothing happens if the row is not
    * found.
    */
   public final void updateWeightSummary() {
      EditTextPreference preference = (EditTextPreference) this.getPreferenceScreen().findPreference(this.getString(R.string.pref_key_user_weight));
      if (preference != null) {
         String title = this.getString(R.string.pref_weight);
         MapTrackingController holder = this.preferenceHolder;
         preference.setDialogTitle(title + " (" + this.getString(holder.getMeasurementUnits().getWeightIndicator().labelResId) + ")");
         UnitSystem units = holder.getMeasurementUnits();
         float weight = holder.getUserWeight();
         preference.setSummary(Formatter.formatWeight(this.requireContext(), weight, units, true));
      }

   }
}
