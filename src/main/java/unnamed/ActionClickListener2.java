package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Locale;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

/**
 * Click listener that runs one of three actions, chosen by {@link #action}.
 */
public final class ActionClickListener2 implements android.view.View.OnClickListener {

    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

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
            ViewHolderBase holder = (ViewHolderBase) second;
            final ImportTripResultData resultData = (ImportTripResultData) third;
            TripEventListener listener = (TripEventListener) importAdapter.payload;
            if (listener != null) {
                final int position = ((ImportTripViewHolder) holder).getAdapterPosition();
                TripResultsFragment fragment = (TripResultsFragment) listener.target;
                TripImportAdapter adapter3 = fragment.recyclerAdapter;
                if (adapter3 != null) {
                    final ArrayList gpxList = adapter3.items;
                    if (position >= 0 && position < gpxList.size()) {
                        ((ImportTripResultData) gpxList.get(position)).saved = true;
                        adapter3.notifyItemChanged(position);
                    }
                    final TripResultsViewModel model = fragment.viewModel;
                    if (model != null) {
                        final TripRecord trip = resultData.trip;
                        if (trip != null) {
                            BitmapCropper.launch(ViewModelScope.of(model), Dispatchers2.io, null, new ImportTripCoroutine(trip, model, resultData, null), 2);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                throw null;
            }
        } else if (action == 1) {
            TripImportAdapter importAdapter = (TripImportAdapter) first;
            ViewHolderBase holder = (ViewHolderBase) second;
            ImportTripResultData resultData = (ImportTripResultData) third;
            TripEventListener listener = (TripEventListener) importAdapter.payload;
            if (listener != null) {
                ImportTripViewHolder tripHolder = (ImportTripViewHolder) holder;
                int position = tripHolder.getAdapterPosition();
                String name = String.valueOf(tripHolder.nameInput.getText());
                TripResultsFragment fragment = (TripResultsFragment) listener.target;
                TripRecord trip = resultData.trip;
                if (trip == null) {
                    return;
                }

                fragment.tripResultData = resultData;
                if (name.length() == 0) {
                    AlertDialogBuilder noNameDialog = new AlertDialogBuilder(fragment.requireContext());
                    noNameDialog.setTitle(R.string.something_went_wrong_title);
                    noNameDialog.setMessage(R.string.fragment_trip_import_error_no_name);
                    noNameDialog.setPositiveButton(R.string.OK, null);
                    noNameDialog.create().show();
                    return;
                }

                if (trip.activityType == ActivityType.UNKNOWN) {
                    AlertDialogBuilder noSportDialog = new AlertDialogBuilder(fragment.requireContext());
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

                    TripResultsViewModel viewModel = fragment.viewModel;
                    if (viewModel != null) {
                        trip.setName(name);
                        BitmapCropper.launch(ViewModelScope.of(viewModel), Dispatchers2.io, null, new ImportTripCoroutine(viewModel, trip, resultData, null), 2);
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
            ActivityRecognizer recognizer = v1.recognizer;
            ActivityType activityType = v1.activityType;
            String typeKey = activityType.name().toLowerCase(Locale.ROOT);

            recognizer.getClass();
            boolean screenOn = !recognizer.prefs.getBoolean("com.sylevel.gpstrack.screen.on." + typeKey, false);
            toggle.setChecked(screenOn);

            v1 = fragment.viewModel;
            if (v1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            recognizer = v1.recognizer;
            activityType = v1.activityType;
            typeKey = activityType.name().toLowerCase(Locale.ROOT);

            recognizer.getClass();
            recognizer.prefs.edit().putBoolean("com.sylevel.gpstrack.screen.on." + typeKey, screenOn).apply();
            ((RefreshViewModel) fragment.sharedViewModel.getValue()).dismissEvents.post(new Event(new FilePart(type, screenOn)));
        }
    }

}
