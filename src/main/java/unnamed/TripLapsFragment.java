/*
 * Shows a trip's laps. onViewCreated takes TripDetailViewModel from the parent fragment's store
 * and fills a lap-distance spinner with metric or mile choices, based on the settings' units. It
 * puts a LapsAdapter into a RecyclerView, binds a toggle group to that adapter, then observes
 * currentTrip and loadingEvents for the view's lifecycle. The trip observer feeds a binder holding
 * the spinner, remainder text, root view and adapter. The loading observer feeds one holding the
 * data layout and progress bar.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class TripLapsFragment extends BaseFragment {

    /**
     * Set in onViewCreated. Each later read checks it for null and throws an
     * uninitialized-property error if it is null.
     */
    public TripDetailViewModel viewModel;

    public TripLapsFragment() {
        super(com.sylevel.vmfit.R.layout.fragment_trip_details_laps);
    }

    /**
     * Requests a new layout of the root view when a view exists, then resumes either way.
     */
    @Override
    public final void onResume() {
        View view = getView();
        if (view != null) {
            view.requestLayout();
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Fragment owner = requireParentFragment();
        // Using the parent's store, factory and extras means any fragment asking the same parent
        // for the same key gets the same view model instance.
        ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), owner.getDefaultViewModelProviderFactory(), owner.getDefaultViewModelCreationExtras());
        String modelName = TripDetailViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which cannot be keyed, so
        // setup stops here.
        if (modelName == null) {
            Logger2.argumentError("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key is the default-key prefix plus the canonical name, matching what
        // ViewModelProvider.get(Class) would use for the same owner.
        viewModel = (TripDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), TripDetailViewModel.class);

        View dataLayout = view.findViewById(com.sylevel.vmfit.R.id.layoutData);
        ProgressBar progressBar = view.findViewById(com.sylevel.vmfit.R.id.progressBar);

        Spinner spinnerLapDistance = view.findViewById(com.sylevel.vmfit.R.id.spinnerLapDistance);
        Context context = requireContext();
        TripDetailViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        UnitSystem unitSystem = model.settings.getMeasurementUnits();
        ArrayAdapter adapterLapDistances = new LabeledValueAdapter(context, android.R.layout.simple_spinner_item);

        // Both lists hold the same numbers and differ only in labels, so a value is in the chosen
        // unit: 0.5 means 500 m or half a mile.
        ArrayList<LabeledValue> metricValues = new ArrayList<>(Arrays.asList(new LabeledValue[] {
            new LabeledValue(0.5, "500 m"),
            new LabeledValue(1.0, "1 km"),
            new LabeledValue(2.0, "2 km"),
            new LabeledValue(5.0, "5 km"),
            new LabeledValue(10.0, "10 km")
        }));

        ArrayList<LabeledValue> imperialValues = new ArrayList<>(Arrays.asList(new LabeledValue[] {
            new LabeledValue(0.5, "0.5 mi"),
            new LabeledValue(1.0, "1 mi"),
            new LabeledValue(2.0, "2 mi"),
            new LabeledValue(5.0, "5 mi"),
            new LabeledValue(10.0, "10 mi")
        }));

        adapterLapDistances.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Any unit system other than METRIC gets the mile list.
        if (unitSystem == UnitSystem.METRIC) {
            adapterLapDistances.addAll(metricValues);
        } else {
            adapterLapDistances.addAll(imperialValues);
        }
        spinnerLapDistance.setAdapter(adapterLapDistances);
        // Index 1 preselects the 1 km or 1 mi entry.
        spinnerLapDistance.setSelection(1);

        Context context1 = requireContext();
        model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        UnitSystem unitSystem2 = model.settings.getMeasurementUnits();
        LapsAdapter lapsAdapter = new LapsAdapter(context1, unitSystem2);
        // Built with code 9, this fragment and the spinner, this callback becomes the adapter's
        // lap click listener.
        ResponseCallback spinnerItemSelected = new ResponseCallback(9, this, spinnerLapDistance, false);
        lapsAdapter.lapClickListener = spinnerItemSelected;

        MaterialButtonToggleGroup buttonGroup = view.findViewById(com.sylevel.vmfit.R.id.toggleGroup);
        // The lap-time button is checked before the listener is added, so that initial check is
        // not reported to it.
        buttonGroup.check(com.sylevel.vmfit.R.id.buttonLapTime);
        LapTimeToggleListener toggleListener = new LapTimeToggleListener(lapsAdapter);
        buttonGroup.addOnButtonCheckedListener(toggleListener);

        TextView smallRemainderView = view.findViewById(com.sylevel.vmfit.R.id.textViewSmallRemainderHidden);
        RecyclerView recyclerViewLaps = view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
        requireContext();
        // The adapter is attached only after its click listener is set and the toggle listener is
        // registered.
        recyclerViewLaps.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerViewLaps.setAdapter(lapsAdapter);

        model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Each trip update goes to a binder holding the spinner, the remainder text, the root view
        // and the laps adapter. The observer follows the view's lifecycle.
        LiveData liveTrip1 = model.currentTrip;
        liveTrip1.observe(getViewLifecycleOwner(),
                new ObserverWrapper2(
                        new TripScreenBinder(
                                spinnerLapDistance,
                                this,
                                smallRemainderView,
                                view,
                                lapsAdapter,
                                5), 21));

        model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Loading events go to a binder with the data layout and progress bar. Like the trip
        // observer, it is tied to the view's lifecycle, so it stops when the view is destroyed.
        model.loadingEvents.observe(getViewLifecycleOwner(), new ObserverWrapper2(
                new CallbackBinder(
                        dataLayout,
                        25,
                        progressBar), 21));
    }
}
