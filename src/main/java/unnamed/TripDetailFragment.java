/*
 * Screen for adding a trip by hand or for editing a trip passed in the arguments. onViewCreated
 * builds EditTripViewModel through a factory wired from AppContainer services and then binds each
 * input. Edits and clicks go to the view model through listeners, and its LiveData pushes values
 * back into the views. The view model keeps every field twice, as current and as launched:
 * onSaveInstanceState stores both in its SavedStateHandle, and confirmDiscard compares them to
 * decide whether leaving needs confirmation. Leaving and retries go through an activity-scoped
 * RefreshViewModel.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.sylevel.vmfit.R;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class TripDetailFragment extends BaseFragment {
    /**
     * Null until onViewCreated finds AppContainer initialized. onSaveInstanceState checks for
     * null, but confirmDiscard does not.
     */
    public EditTripViewModel viewModel;
    /**
     * A single observer instance per fragment, attached to retryEvents each time the view is
     * created.
     */
    public final ObserverDispatcher resultObserver = new ObserverDispatcher(3, this);
    /**
     * Resolved from the activity's store and factory, so this fragment shares one RefreshViewModel
     * with the activity and with any other user of that store. It is created on the first
     * getRefreshViewModel call.
     */
    public final Lazy refreshViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(RefreshViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

    public TripDetailFragment() {
        // Inflates the manual activity layout that every findViewById below relies on.
        super(R.layout.fragment_manual_activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Before onViewCreated has built the view model there is nothing extra to persist, so only
        // the base state is saved.
        EditTripViewModel vm = viewModel;
        if (vm == null) {
            super.onSaveInstanceState(outState);
            return;
        }
        // Each current value is written next to its launch value, which keeps together in the
        // handle the pairs that confirmDiscard compares.
        SavedStateHandle h = vm.savedStateHandle;
        h.set("saved_state_launch_date", vm.launchDate);
        h.set("saved_state_launch_time", vm.launchTime);
        // Sports are stored by ordinal, so reordering the enum constants would map saved values to
        // different sports.
        h.set("saved_state_key_sport", vm.sport.ordinal());
        h.set("saved_state_key_launch_sport", vm.launchSport.ordinal());
        h.set("saved_state_key_name", vm.name);
        h.set("saved_state_key_launch_name", vm.launchName);
        h.set("saved_state_key_date", vm.date);
        h.set("saved_state_key_launch_start_date", vm.launchStartDate);
        h.set("saved_state_key_time", vm.time);
        h.set("saved_state_key_launch_start_time", vm.launchStartTime);
        h.set("saved_state_key_duration", vm.duration);
        h.set("saved_state_key_launch_duration", vm.launchDuration);
        h.set("saved_state_key_distance", vm.distance);
        h.set("saved_state_key_launch_distance", vm.launchDistance);
        h.set("saved_state_key_avg_speed", vm.avgSpeed);
        h.set("saved_state_key_launch_avg_speed", vm.launchAvgSpeed);
        h.set("saved_state_key_max_speed", vm.maxSpeed);
        h.set("saved_state_key_launch_max_speed", vm.launchMaxSpeed);
        h.set("saved_state_key_elevation_gain", vm.elevationGain);
        h.set("saved_state_key_launch_elevation_gain", vm.launchElevationGain);
        h.set("saved_state_key_elevation_lost", vm.elevationLost);
        h.set("saved_state_key_launch_elevation_lost", vm.launchElevationLost);
        h.set("saved_state_key_max_elevation", vm.maxElevation);
        h.set("saved_state_key_launch_max_elevation", vm.launchMaxElevation);
        h.set("saved_state_key_min_elevation", vm.minElevation);
        h.set("saved_state_key_launch_min_elevation", vm.launchMinElevation);
        h.set("saved_state_key_calories", vm.calories);
        h.set("saved_state_key_launch_calories", vm.launchCalories);
        h.set("saved_state_key_notes", vm.notes);
        h.set("saved_state_key_launch_notes", vm.launchNotes);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing argument bundle or trip leaves trip null. That null selects the add-mode title
        // and is passed as it is to StatsUiTask and CallbackBinder.
        Bundle arguments = getArguments();
        TripRecord trip;
        // From API 33 the lookup goes through a helper, while older releases read the "extra-trip"
        // key with the untyped getParcelable.
        if (Build.VERSION.SDK_INT >= 33) {
            trip = arguments != null ? (TripRecord) ParcelableExtras.tripFromBundle(arguments) : null;
        } else {
            trip = arguments != null ? (TripRecord) arguments.getParcelable("extra-trip") :
                    null;
        }
        AppContainer app = AppContainer.instance;
        // Without an initialized container the error is logged, no view is bound and viewModel
        // stays null.
        if (app == null) {
            AppLog.error("First call 'init' function from onCreate() method in Application class!");
        } else {
            ActivityNamer bus = app.eventBus;
            MapTrackingController storeRepo = app.sessionStore;
            TrackingManager addTripRepo = app.tripService;
            DriveServiceBuilder syncRepo = app.syncRepo;

            // The factory chain is rebuilt on each view creation: the use case gets the trip, sync
            // and event services, and the task also receives the trip and the session store.
            ManualTripWriter manualAddTripToDbUseCase = new ManualTripWriter(addTripRepo, syncRepo, bus);
            FragmentStoreOwner storeOwner = new FragmentStoreOwner(this, new StatsUiTask(trip, storeRepo,
                    manualAddTripToDbUseCase, bus));
            // The store belongs to this fragment, so the edit state lives as long as the fragment
            // and not as long as the activity.
            ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), storeOwner, getDefaultViewModelCreationExtras());
            String canonicalName = EditTripViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key matches the one ViewModelProvider uses by default for a class, so this
            // lookup shares its instance with default-key lookups. On re-creation the existing
            // view model is returned and the new factory is not used.
            viewModel = (EditTripViewModel) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, EditTripViewModel.class);
            // The callback is tied to the view lifecycle owner, so it is removed when the view is
            // destroyed and does not pile up on re-creation.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                    new BackCallback(9, this));

            MaterialToolbar toolBar = view.findViewById(R.id.toolBar);
            toolBar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
            toolBar.setNavigationOnClickListener(new ManualTripClickListener(this, 1));
            // A passed-in trip means editing, and null means adding by hand.
            toolBar.setTitle(trip != null ? R.string.activity_trip_details_edit : R.string.trip_history_fragment_add_activity_manual);

            // The button bar is padded from insets only from API 35; on earlier releases it keeps
            // the layout's own padding.
            if (Build.VERSION.SDK_INT >= 35) {
                View layoutButtons = view.findViewById(R.id.layoutButtons);
                // The bar is padded by the bottom system bars, so its buttons stay above them.
                layoutButtons.setOnApplyWindowInsetsListener((v, insets) -> {
                    Insets bars = WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(519);
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bars.bottom);
                    return insets;
                });
            }

            //Statistics views.
            View layoutDistance = view.findViewById(R.id.layoutDistance);
            View layoutAvgSpeed = view.findViewById(R.id.layoutAvgSpeed);
            View layoutMaxSpeed = view.findViewById(R.id.layoutMaxSpeed);
            View layoutEleGain = view.findViewById(R.id.layoutEleGain);
            View layoutEleLost = view.findViewById(R.id.layoutEleLost);
            View layoutMinEle = view.findViewById(R.id.layoutMinEle);
            View layoutMaxEle = view.findViewById(R.id.layoutMaxEle);
            View layoutCalories = view.findViewById(R.id.layoutCalories);

            // Observed with the view lifecycle, so events stop arriving once the view is
            // destroyed.
            getRefreshViewModel().retryEvents.observe(getViewLifecycleOwner(), resultObserver);

            view.findViewById(R.id.layoutSport).setOnClickListener(new DebouncedClickListener(
                    new ManualTripClickListener(this, 2)));

            TextView textViewItemName = view.findViewById(R.id.textViewItemName);
            ImageView imageViewItemIcon = view.findViewById(R.id.imageViewItemIcon);
            // One updater gets the sport icon, the sport name and all eight statistic rows, so
            // each sport change refreshes them together.
            viewModel.sportLiveData.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TripFieldsUpdater(imageViewItemIcon, this,
                    textViewItemName, layoutDistance, layoutAvgSpeed, layoutMaxSpeed, layoutEleGain, layoutEleLost, layoutMinEle, layoutMaxEle, layoutCalories), 12));

            final TextInputEditText editTextActivityName = view.findViewById(R.id.editTextActivityName);
            // Typing in the name field is reported through a watcher, while the name LiveData
            // writes text back into the same field.
            editTextActivityName.addTextChangedListener(new FieldTextWatcher(this, 6));
            viewModel.nameLiveData.observe(getViewLifecycleOwner(),
                    new ObserverWrapper2(new TextBinder(editTextActivityName, 0), 12));

            final TextInputEditText editTextStartDate = view.findViewById(R.id.editTextStartDate);
            // Date, time, duration, distance and the speeds are click targets, and their shown
            // text comes only from the matching LiveData observers.
            editTextStartDate.setOnClickListener(new DebouncedClickListener(new ManualTripClickListener(this, 3)));
            viewModel.dateLiveData.observe(getViewLifecycleOwner(),
                    new ObserverWrapper2(new FieldBinder(editTextStartDate, this, 1), 12));

            final TextInputEditText editTextStartTime = view.findViewById(R.id.editTextStartTime);
            editTextStartTime.setOnClickListener(new DebouncedClickListener(new ManualTripClickListener(this, 5)));
            viewModel.timeLiveData.observe(getViewLifecycleOwner(),
                    new ObserverWrapper2(new FieldBinder(editTextStartTime, this, 0), 12));

            final TextInputEditText editTextDuration = view.findViewById(R.id.editTextDuration);
            editTextDuration.setOnClickListener(new DebouncedClickListener(new ManualTripClickListener(this, 4)));
            viewModel.durationLiveData.observe(getViewLifecycleOwner(),
                    new ObserverWrapper2(new TextBinder(editTextDuration, 1), 12));

            final TextInputEditText editTextDistance = view.findViewById(R.id.editTextDistance);
            editTextDistance.setOnClickListener(new DebouncedClickListener(new ManualTripClickListener(this, 6)));
            viewModel.distanceLiveData.observe(getViewLifecycleOwner(),
                    new ObserverWrapper2(new FieldBinder(this, editTextDistance, 2), 12));

            final TextInputEditText editTextAvgSpeed = view.findViewById(R.id.editTextAvgSpeed);
            editTextAvgSpeed.setOnClickListener(new DebouncedClickListener(new ManualTripClickListener(this, 7)));
            viewModel.avgSpeedLiveData.observe(getViewLifecycleOwner(),
                    new ObserverWrapper2(new FieldBinder(this, editTextAvgSpeed, 3), 12));

            final TextInputEditText editTextMaxSpeed = view.findViewById(R.id.editTextMaxSpeed);
            editTextMaxSpeed.setOnClickListener(new DebouncedClickListener(new ManualTripClickListener(this, 8)));
            viewModel.maxSpeedLiveData.observe(getViewLifecycleOwner(),
                    new ObserverWrapper2(new FieldBinder(this, editTextMaxSpeed, 4), 12));

            final TextView textViewEleGain = view.findViewById(R.id.textViewEleGain);
            // The label includes the height unit of the current measurement setting, so it matches
            // the unit of the formatted value below.
            textViewEleGain.setText(getString(R.string.label_elevation_gain,
                    getString(viewModel.preferences.getMeasurementUnits().getHeightIndicator().labelRes)));

            final TextInputEditText editTextEleGain = view.findViewById(R.id.editTextEleGain);
            // This field tests elevationGain against the sentinel and shows elevationGain.
            editTextEleGain.setText(viewModel.elevationGain == -9999f ? "" : Formatter.formatElevation(viewModel.preferences.getMeasurementUnits(), viewModel.elevationGain, false));
            // The watcher is added after setText, so filling in the initial value is not reported
            // back as an edit. The same order holds for every field below.
            editTextEleGain.addTextChangedListener(new FieldTextWatcher(this, 0));

            final TextView textViewEleLost = view.findViewById(R.id.textViewEleLost);
            textViewEleLost.setText(getString(R.string.label_elevation_lost,
                    getString(viewModel.preferences.getMeasurementUnits().getHeightIndicator().labelRes)));

            final TextInputEditText editTextEleLost = view.findViewById(R.id.editTextEleLost);
            editTextEleLost.setText(viewModel.elevationLost == -9999f ? "" : Formatter.formatElevation(viewModel.preferences.getMeasurementUnits(), viewModel.elevationLost, false));
            editTextEleLost.addTextChangedListener(new FieldTextWatcher(this, 1));

            final TextView textViewMinEle = view.findViewById(R.id.textViewEleMin);
            textViewMinEle.setText(getString(R.string.label_min_elevation,
                    getString(viewModel.preferences.getMeasurementUnits().getHeightIndicator().labelRes)));

            final TextInputEditText editTextMinEle = view.findViewById(R.id.editTextMinEle);
            editTextMinEle.setText(viewModel.minElevation == -9999f ? "" : Formatter.formatElevation(viewModel.preferences.getMeasurementUnits(), viewModel.minElevation, false));
            editTextMinEle.addTextChangedListener(new FieldTextWatcher(this, 2));

            final TextView textViewMaxEle = view.findViewById(R.id.textViewEleMax);
            textViewMaxEle.setText(getString(R.string.label_max_elevation,
                    getString(viewModel.preferences.getMeasurementUnits().getHeightIndicator().labelRes)));

            final TextInputEditText editTextMaxEle = view.findViewById(R.id.editTextMaxEle);
            editTextMaxEle.setText(viewModel.maxElevation == -9999f ? "" : Formatter.formatElevation(viewModel.preferences.getMeasurementUnits(), viewModel.maxElevation, false));
            editTextMaxEle.addTextChangedListener(new FieldTextWatcher(this, 3));

            final TextInputEditText editTextActivityCalories = view.findViewById(R.id.editTextActivityCalories);
            // Calories of zero or less show as empty; otherwise they are rounded to a whole number
            // with US digits, so 245.6 becomes "246".
            editTextActivityCalories.setText(viewModel.calories <= 0f ? "" : String.format(Locale.US, "%.0f", viewModel.calories));
            editTextActivityCalories.addTextChangedListener(new FieldTextWatcher(this, 4));

            final TextInputEditText editTextActivityNotes = view.findViewById(R.id.editTextActivityNotes);
            // Notes are set directly, with no sentinel check.
            editTextActivityNotes.setText(viewModel.notes);
            editTextActivityNotes.addTextChangedListener(new FieldTextWatcher(this, 5));

            final Button buttonSave = view.findViewById(R.id.buttonSave);
            buttonSave.setOnClickListener(new DebouncedClickListener(new ManualTripClickListener(this, 9)));

            final Button buttonDiscard = view.findViewById(R.id.buttonDiscard);
            buttonDiscard.setOnClickListener(
                    new DebouncedClickListener(new ManualTripClickListener(this, 0)));

            // The saved-event handler receives the trip argument, which may be null, together with
            // this fragment.
            viewModel.savedEvent.observe(getViewLifecycleOwner(),
                    new ObserverWrapper2(new CallbackBinder(trip, 10, this), 12));
            viewModel.errorEvent.observe(getViewLifecycleOwner(),
                    new ObserverWrapper2(new StatusObserver(this, 0), 12));
        }
    }

    /**
     * Requires viewModel to have been set by onViewCreated. If every field still equals its launch
     * value, the keyboard is hidden and refreshing is set to false at once; any difference shows a
     * confirmation dialog instead.
     */
    public final void confirmDiscard() {
        EditTripViewModel vm = viewModel;
        // Most fields are compared with ==, so any reference types among them match only when they
        // are the same object, and a float sentinel such as -9999f matches itself. Name and notes
        // use null-safe equality.
        if (vm.date == vm.launchStartDate && vm.time == vm.launchStartTime
                && vm.launchSport == vm.sport
                && Intrinsics.areEqual(vm.launchName, vm.name)
                && vm.launchDuration == vm.duration
                && vm.launchDistance == vm.distance) {
            if (vm.avgSpeed == vm.launchAvgSpeed) {
                if (vm.maxSpeed == vm.launchMaxSpeed
                        && vm.elevationGain == vm.launchElevationGain && vm.elevationLost == vm.launchElevationLost
                        && vm.minElevation == vm.launchMinElevation
                        && vm.maxElevation == vm.launchMaxElevation
                        && vm.launchCalories == vm.calories
                        && Intrinsics.areEqual(vm.launchNotes, vm.notes)) {
                    InputMethodHelper.hideKeyboard(requireActivity());
                    getRefreshViewModel().setRefreshing(false);
                    return;
                }
            }
        }
        // Reached only when at least one field differs from its launch value.
        AlertDialog.Builder mat = new AlertDialog.Builder(requireContext());
         mat.setTitle(R.string.fragment_manual_activity_discard_title);
         mat.setMessage(R.string.fragment_manual_activity_discard_message);
         mat.setPositiveButton(R.string.fragment_manual_activity_discard_positive_button,
                 (dialog, which) -> { // Discard: leaves the same way as an unchanged screen does.
                     InputMethodHelper.hideKeyboard(requireActivity());
                     getRefreshViewModel().setRefreshing(false);
                 });
         // A null listener still closes the dialog, which leaves the user on the screen with the
         // edits intact.
         mat.setNegativeButton(R.string.action_cancel, null); // Cancel
         mat.create().show();
    }

    public final RefreshViewModel getRefreshViewModel() {
        // The first call creates or fetches the activity-scoped view model, and later calls return
        // the same instance.
        return (RefreshViewModel) this.refreshViewModelLazy.getValue();
    }
}
