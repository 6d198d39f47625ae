/*
 * Spinner listener on a trip's laps screen that turns the selected lap length into a distance and
 * starts recomputing laps. It reads the selected LabeledValue, converts it to kilometres when the
 * settings are not metric, posts a loading event, and launches a LapDistanceUpdateTask on the IO
 * dispatcher in the view model's scope for the trip's track file.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.text.DecimalFormat;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class UnitSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final Spinner spinner;

    public final TripLapsFragment fragment;

    public final TripRecord trip;

    public UnitSpinnerListener(Spinner spinner, TripLapsFragment fragment, TripRecord trip) {
        this.spinner = spinner;
        this.fragment = fragment;
        this.trip = trip;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The spinner's own selection is read instead of position, and a null or non-LabeledValue
        // selection does nothing.
        Object selectedItem = this.spinner.getSelectedItem();
        LabeledValue labeledValue = selectedItem instanceof LabeledValue ? (LabeledValue) selectedItem : null;
        if (labeledValue != null) {
            TripLapsFragment fragment = this.fragment;
            TripDetailViewModel viewModel = fragment.viewModel;
            // An uninitialised view model throws instead of being skipped.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            double distance;
            // Metric values are used as they are; otherwise the value is multiplied by 1.609344,
            // the kilometres in a mile, e.g. 5 becomes 8.04672.
            if (viewModel.settings.getMeasurementUnits() == UnitSystem.METRIC) {
                distance = labeledValue.value;
            } else {
                DecimalFormat format = Formatter.decimalFormat;
                distance = labeledValue.value * 1.609344D;
            }

            TripDetailViewModel tripViewModel = fragment.viewModel;
            if (tripViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            String trackFileName = this.trip.getTrackFileName();
            Objects.requireNonNull(trackFileName);
            // Loading is posted before the task starts, so the screen shows it while the task
            // runs.
            tripViewModel.loadingEvents.postValue(new Event(Boolean.TRUE));
            // The distance is narrowed to float, and the task runs on the IO dispatcher within the
            // view model's scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(tripViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LapDistanceUpdateTask(tripViewModel, trackFileName, (float) distance, null));
        }

    }

    /**
     * Clearing the selection leaves the lap settings as they are.
     */
    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
