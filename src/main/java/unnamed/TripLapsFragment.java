package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;

/**
 * Shows a trip's laps, with a spinner for lap distance and a toggle group for the lap display.
 */
public final class TripLapsFragment extends BaseFragment {

    public TripDetailViewModel viewModel;

    public TripLapsFragment() {
        super(com.sylevel.vmfit.R.layout.fragment_trip_details_laps);
    }

    /**
     * Requests a new layout of R when a view exists, then sets P either way.
     */
    @Override
    public final void Q() {
        View view = R;
        if (view != null) {
            view.requestLayout();
        }
        P = true;
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        super.U(view, savedInstanceState);

        // The model comes from the owner's store under the default key plus the class name. Every
        // caller using that key on the same owner shares one instance.
        androidx.fragment.app.b owner = b0();
        ModelStore store = owner.j();
        ModelFactory factory = owner.e();
        ModelExtras extras = ModelProviders.defaultExtras(owner);
        ModelProviderImpl provider = new ModelProviderImpl(store, factory, extras);
        KotlinClassRef modelClass = ClassRefs.classOf(TripDetailViewModel.class);
        String modelName = modelClass.qualifiedName();
        // Local and anonymous classes have no qualified name. Setup stops here and the view stays
        // unbound.
        if (modelName == null) {
            Logger2.argumentError("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (TripDetailViewModel) provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

        View dataLayout = view.findViewById(com.sylevel.vmfit.R.id.layoutData);
        ProgressBar progressBar = view.findViewById(com.sylevel.vmfit.R.id.progressBar);

        Spinner spinnerLapDistance = view.findViewById(com.sylevel.vmfit.R.id.spinnerLapDistance);
        Context context = a0();
        TripDetailViewModel model = viewModel;
        // viewModel is a mutable field, so it is re-read and checked before each use.
        if (model == null) {
            Checks.throwUninitialized("viewModel");
            throw null;
        }
        UnitSystem unitSystem = model.settings.getUnitSystem();
        ArrayAdapter adapterLapDistances = new LabeledValueAdapter(context, android.R.layout.simple_spinner_item);

        // Both lists hold the same numbers; only the unit label differs. The value is in whichever
        // unit is shown.
        ArrayList<LabeledValue> metricValues = new ArrayList<>(new ArrayCollection(new LabeledValue[] {
            new LabeledValue(0.5, "500 m"),
            new LabeledValue(1.0, "1 km"),
            new LabeledValue(2.0, "2 km"),
            new LabeledValue(5.0, "5 km"),
            new LabeledValue(10.0, "10 km")
        }, true));

        ArrayList<LabeledValue> imperialValues = new ArrayList<>(new ArrayCollection(new LabeledValue[] {
            new LabeledValue(0.5, "0.5 mi"),
            new LabeledValue(1.0, "1 mi"),
            new LabeledValue(2.0, "2 mi"),
            new LabeledValue(5.0, "5 mi"),
            new LabeledValue(10.0, "10 mi")
        }, true));

        adapterLapDistances.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (unitSystem == UnitSystem.METRIC) {
            adapterLapDistances.addAll(metricValues);
        } else {
            adapterLapDistances.addAll(imperialValues);
        }
        spinnerLapDistance.setAdapter(adapterLapDistances);
        // Index 1 starts at the second entry: 1 km or 1 mi.
        spinnerLapDistance.setSelection(1);

        Context context1 = a0();
        model = viewModel;
        if (model == null) {
            Checks.throwUninitialized("viewModel");
            throw null;
        }
        UnitSystem unitSystem2 = model.settings.getUnitSystem();
        LapsAdapter lapsAdapter = new LapsAdapter(context1, unitSystem2);
        ResponseCallback spinnerItemSelected = new ResponseCallback(9, this, spinnerLapDistance, false);
        lapsAdapter.itemListener = spinnerItemSelected;

        MaterialButtonToggleGroup buttonGroup = view.findViewById(com.sylevel.vmfit.R.id.toggleGroup);
        // The lap-time button starts out checked.
        buttonGroup.l(com.sylevel.vmfit.R.id.buttonLapTime, true);
        LapTimeToggleListener toggleListener = new LapTimeToggleListener(lapsAdapter);
        buttonGroup.x.add(toggleListener);

        TextView smallRemainderView = view.findViewById(com.sylevel.vmfit.R.id.textViewSmallRemainderHidden);
        RecyclerView recyclerViewLaps = view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
        a0();
        recyclerViewLaps.setLayoutManager(new LinearLayoutManager(1));
        recyclerViewLaps.setAdapter(lapsAdapter);

        model = viewModel;
        if (model == null) {
            Checks.throwUninitialized("viewModel");
            throw null;
        }
        // Each trip update goes to a binder holding the spinner, the remainder text, the root view
        // and the laps adapter. The observer follows z()'s lifecycle.
        ObservableData liveTrip1 = model.currentTrip;
        liveTrip1.observe(z(),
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
            Checks.throwUninitialized("viewModel");
            throw null;
        }
        // Loading-state changes reach a callback holding both the data layout and the progress
        // bar.
        model.loadingState.observe(z(), new ObserverWrapper2(
                new UiCallback(
                        dataLayout,
                        25,
                        progressBar), 21));
    }
}
