/*
 * Handles clicks for two trip-import row actions and for one workout-settings switch, with the
 * action code deciding how the three stored objects are cast and used. Actions 0 and 1 reach the
 * results fragment through the adapter's payload callback. They mark the clicked row saved,
 * refresh it and launch an import coroutine on the view model's scope with the IO dispatcher.
 * Action 1 first requires a non-empty name and a known sport, and copies the name onto the trip.
 * Any other code flips a per-sport screen-on preference, shows the new value on the switch and
 * posts it to a shared view model.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

/**
 * Click listener that runs one of three actions, chosen by {@link #action}.
 */
public final class ActionClickListener2 implements android.view.View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, or any other value for the settings switch.
     */
    public final int action;
    /**
     * The three objects hold the adapter, view holder and result data for actions 0 and 1, and the
     * fragment, switch and activity type otherwise.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Nothing is checked here; the casts happen at click time, so a mismatched object fails only
     * when the view is clicked.
     */
    public ActionClickListener2(int action, Object first, Object second, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            TripImportAdapter importAdapter = (TripImportAdapter) first;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
            final ImportTripResultData resultData = (ImportTripResultData) third;
            // With no payload callback the click does nothing at all.
            ItemClickCallback listener = (ItemClickCallback) importAdapter.payload;
            if (listener != null) {
                final int position = ((ImportTripHolder) holder).getAdapterPosition();
                ImportTripResultsFragment fragment = (ImportTripResultsFragment) listener.target;
                TripImportAdapter adapter3 = fragment.recyclerAdapter;
                if (adapter3 != null) {
                    final ArrayList gpxList = adapter3.items;
                    // getAdapterPosition returns -1 when the holder has no bound position; the
                    // bounds check then skips marking the row but still goes on to launch the
                    // import.
                    if (position >= 0 && position < gpxList.size()) {
                        ((ImportTripResultData) gpxList.get(position)).saved = true;
                        adapter3.notifyItemChanged(position);
                    }
                    final ImportTripResultsViewModel model = fragment.viewModel;
                    if (model != null) {
                        final TripRecord trip = resultData.trip;
                        // Without a trip the row stays marked saved, but no coroutine is started.
                        if (trip != null) {
                            BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new ImportTripCoroutine(trip, model, resultData, null));
                            return;
                        }
                        return;
                    }
                    // A view model that was never set ends the click with Kotlin's
                    // uninitialized-property exception; the throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                throw null;
            }
        } else if (action == 1) {
            TripImportAdapter importAdapter = (TripImportAdapter) first;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
            ImportTripResultData resultData = (ImportTripResultData) third;
            ItemClickCallback listener = (ItemClickCallback) importAdapter.payload;
            if (listener != null) {
                ImportTripHolder tripHolder = (ImportTripHolder) holder;
                int position = tripHolder.getAdapterPosition();
                String name = String.valueOf(tripHolder.nameInput.getText());
                ImportTripResultsFragment fragment = (ImportTripResultsFragment) listener.target;
                TripRecord trip = resultData.trip;
                // Action 1 checks the trip before anything else, so a result with no trip leaves
                // the fragment and the row untouched.
                if (trip == null) {
                    return;
                }

                // The result is stored on the fragment before validation, so it is recorded even
                // when a dialog below rejects the click.
                fragment.tripResultData = resultData;
                // An empty name shows an error dialog and stops, so the row is not marked and
                // nothing is imported.
                if (name.length() == 0) {
                    AlertDialog.Builder noNameDialog = new AlertDialog.Builder(fragment.requireContext());
                    noNameDialog.setTitle(R.string.something_went_wrong_title);
                    noNameDialog.setMessage(R.string.fragment_trip_import_error_no_name);
                    noNameDialog.setPositiveButton(R.string.OK, null);
                    noNameDialog.create().show();
                    return;
                }

                // A trip whose sport is still UNKNOWN is rejected the same way.
                if (trip.sport == ActivityType.UNKNOWN) {
                    AlertDialog.Builder noSportDialog = new AlertDialog.Builder(fragment.requireContext());
                    noSportDialog.setTitle(R.string.something_went_wrong_title);
                    noSportDialog.setMessage(R.string.fragment_trip_import_error_no_sport);
                    noSportDialog.setPositiveButton(R.string.OK, null);
                    noSportDialog.create().show();
                    return;
                }

                TripImportAdapter adapter = fragment.recyclerAdapter;
                if (adapter != null) {
                    final ArrayList list = adapter.items;
                    if (position >= 0 && position < list.size()) {
                        ((ImportTripResultData) list.get(position)).saved = true;
                        adapter.notifyItemChanged(position);
                    }

                    ImportTripResultsViewModel viewModel = fragment.viewModel;
                    if (viewModel != null) {
                        // The typed name is set on the trip before launch, so the coroutine
                        // imports it under that name.
                        trip.setName(name);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new ImportTripCoroutine(viewModel, trip, resultData, null));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                    throw null;
                }
            }
        } else {
            WorkoutSettingsFragment fragment = (WorkoutSettingsFragment) first;
            SwitchCompat toggle = (SwitchCompat) second;
            ActivityType type = (ActivityType) third;
            AutoPauseViewModel v1 = fragment.viewModel;
            if (v1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            SettingsStore recognizer = v1.settings;
            ActivityType activityType = v1.sport;
            // Locale.ROOT keeps the key independent of the device language; sport UNKNOWN, for
            // example, gives the key suffix "unknown".
            String typeKey = activityType.name().toLowerCase(Locale.ROOT);

            recognizer.getClass();
            // A missing preference reads as false, so the first click stores and shows true; each
            // later click inverts the stored value.
            boolean screenOn = !recognizer.prefs.getBoolean("com.sylevel.gpstrack.screen.on." + typeKey, false);
            toggle.setChecked(screenOn);

            // The view model is read again, and the same key is rebuilt from its sport for the
            // write.
            v1 = fragment.viewModel;
            if (v1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            recognizer = v1.settings;
            activityType = v1.sport;
            typeKey = activityType.name().toLowerCase(Locale.ROOT);

            recognizer.getClass();
            // apply writes asynchronously. The event then carries the clicked type from the third
            // object together with the new value.
            recognizer.prefs.edit().putBoolean("com.sylevel.gpstrack.screen.on." + typeKey, screenOn).apply();
            ((RefreshViewModel) fragment.sharedViewModel$delegate.getValue()).dismissEvents.setValue(new Event(new Pair2(type, screenOn)));
        }
    }

}
