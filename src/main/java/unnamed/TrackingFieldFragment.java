/*
 * A base fragment for pages of tracking fields that show live trip values from a TripViewModel
 * shared through the activity's ViewModelStore. onViewCreated resolves that view model, loads two
 * shrink-and-fade animations and starts observing field visibility, record state, field-chooser
 * results and data-ready flags. observeViewModelData, also reached through refreshFields, routes
 * each value LiveData to updateFieldsOfType. That method formats the value into every field in
 * trackingFields of the matching type. A long click on a field opens a FieldChooserFragment
 * through RefreshViewModel, and the chooser's answer returns through progressEvents to retype that
 * field and bind every field again.
 */
package unnamed;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

public abstract class TrackingFieldFragment extends BaseFragment implements OnTrackingFieldLongClickListener {

    /**
     * Both animations are loaded in onViewCreated and given the platform's short animation time;
     * they are null before that.
     */
    public Animation primaryAnimation;
    public Animation secondaryAnimation;

    // Fields shown by this fragment; updated when the matching values change
    public final ArrayList<TrackingField> trackingFields = new ArrayList<>();

    /**
     * This is null until onViewCreated resolves it; reads go through getViewModel, which throws
     * while it is unset.
     */
    public TripViewModel viewModel;
    /**
     * The lambdas supply the activity's store and default factory, so the view model is
     * activity-scoped. It is resolved only on the first getValue, which needs the fragment
     * attached because requireActivity throws otherwise.
     */
    public final Lazy tripViewModelProvider = MiscUtils.createLaunchFlow(
        this,
        Reflection.getOrCreateKotlinClass(RefreshViewModel.class),
        () -> requireActivity().getViewModelStore(),
        () -> requireActivity().getDefaultViewModelProviderFactory()
    );
    /**
     * This uses the same activity-scoped lazy pattern, here for UserPosition.
     */
    public final Lazy recordViewModelProvider = MiscUtils.createLaunchFlow(
        this, Reflection.getOrCreateKotlinClass(UserPosition.class),
        () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());
    /**
     * This uses the same activity-scoped lazy pattern, here for MapViewModel.
     */
    public final Lazy sportViewModelProvider = MiscUtils.createLaunchFlow(
        this, Reflection.getOrCreateKotlinClass(MapViewModel.class),
        () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

    public TrackingFieldFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment instance can outlive its view, so fields left from an earlier view are
        // dropped here before new ones are added.
        trackingFields.clear();

        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        // The provider uses the activity's store, so the view model is shared with the activity
        // and its other fragments rather than tied to this page.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TripViewModel.class);
        String qualifiedName = viewModelClass.getQualifiedName();
        // Kotlin gives no qualified name for local or anonymous classes. Returning here leaves
        // viewModel unset, so any later getViewModel call throws.
        if (qualifiedName == null) {
            Logger2.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // This key matches the default key ViewModelProvider uses for a class, so a plain lookup
        // by class elsewhere returns this same instance.
        // ActiveTripFragment created the view model in the activity's store before its pages.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName),
            TripViewModel.class);

        // config_shortAnimTime is in milliseconds and overrides whatever duration the animation
        // resources declare.
        long shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        primaryAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.primary_field_shrink_and_fade);
        primaryAnimation.setDuration(shortAnimTime);
        secondaryAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.secondary_field_shrink_and_fade);
        secondaryAnimation.setDuration(shortAnimTime);

        // Every observer is bound to the view lifecycle, so it stops at onDestroyView and
        // registrations made for a new view do not stack.
        getViewModel().fieldsVisible.observe(getViewLifecycleOwner(), this::onFieldsVisible);
        // When the record state changes, the altitude fields are redrawn, because the altitude is
        // shown only while recording is STARTED.
        getViewModel().recordState.observe(getViewLifecycleOwner(), this::onRecordStateChanged);
        ((RefreshViewModel) tripViewModelProvider.getValue()).progressEvents.observe(getViewLifecycleOwner(), this::onProgressStatusChanged);

        // A true value runs onDataReady and a false one runs onDataCleared.
        getViewModel().dataChanged.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) onDataReady();
            else onDataCleared();
        });
    }

    // region hooks for subclasses

    public abstract void bindField(@NonNull TrackingField field);

    /**
     * This runs when dataChanged emits true.
     */
    public void onDataReady() {
        // No-op by default
    }

    /**
     * This runs when fieldsVisible emits false.
     */
    public void onPauseUi() {
        // No-op by default
    }

    /**
     * This runs when dataChanged emits false.
     */
    public void onDataCleared() {
        // No-op by default
    }

    // endregion

    public final void observeViewModelData() {
        // A LiveData hands its latest value to a new observer, so every field shows the current
        // value at once. Call this once per view, because each call creates new method-reference
        // observers and a second call would deliver every update twice.
        getViewModel().duration.observe(getViewLifecycleOwner(), this::onDurationChanged);
        getViewModel().distance.observe(getViewLifecycleOwner(), this::onDistanceChanged);
        getViewModel().speed.observe(getViewLifecycleOwner(), this::onSpeedChanged);
        getViewModel().pace.observe(getViewLifecycleOwner(), this::onPaceChanged);
        getViewModel().calories.observe(getViewLifecycleOwner(), this::onCaloriesChanged);
        getViewModel().hydration.observe(getViewLifecycleOwner(), this::onHydrationChanged);
        getViewModel().savedCo.observe(getViewLifecycleOwner(), this::onSavedCoChanged);
        getViewModel().coinsGained.observe(getViewLifecycleOwner(), this::onCoinsGainedChanged);
        getViewModel().currentGpsAltitude.observe(getViewLifecycleOwner(), this::onCurrentGpsAltitudeChanged);
        getViewModel().elevationGain.observe(getViewLifecycleOwner(), this::onElevationGainChanged);
        getViewModel().elevationLost.observe(getViewLifecycleOwner(), this::onElevationLostChanged);
        getViewModel().sunsetTime.observe(getViewLifecycleOwner(), this::onSunsetTimeChanged);
    }

    // region ViewModel callbacks

    public final Number getFieldValue(@NonNull FieldType type) {
        // This reads each LiveData's current value without observing it. The result is null when
        // no value is set yet, and for any type without a case here, such as CLOCK.
        switch (type) {
            case DURATION:
                return (Long) getViewModel().duration.getValue();
            case DISTANCE:
                return (Float) getViewModel().distance.getValue();
            case SPEED:
                return (Float) getViewModel().speed.getValue();
            case PACE:
                return (Integer) getViewModel().pace.getValue();
            case CALORIES:
                return (Float) getViewModel().calories.getValue();
            case SAVED_CO:
                return (Float) getViewModel().savedCo.getValue();
            case COINS_GAINED:
                return (Float) getViewModel().coinsGained.getValue();
            case CURRENT_GPS_ALTITUDE:
                return (Double) getViewModel().currentGpsAltitude.getValue();
            case ELEVATION_GAIN:
                return (Float) getViewModel().elevationGain.getValue();
            case ELEVATION_LOST:
                return (Float) getViewModel().elevationLost.getValue();
            case SUNSET_TIME:
                return (Long) getViewModel().sunsetTime.getValue();
            case HYDRATION:
                return (Float) getViewModel().hydration.getValue();
            default:
                return null;
        }
    }

    /**
     * Only hiding the fields triggers onPauseUi; becoming visible again triggers nothing here.
     */
    void onFieldsVisible(boolean isVisible) {
        if (!isVisible) onPauseUi();
    }

    /**
     * The field chooser's result: Event(Entry2(key, Pair(field id, FieldType))), taken once and
     * only when sent for this page; every field is bound again.
     */
    void onProgressStatusChanged(Object status) {
        // A status that is not an Event, or an Event whose content is not an Entry2, leaves entry
        // null and is ignored.
        Event event = status instanceof Event ? (Event) status : null;
        Entry2 entry = event != null && event.content instanceof Entry2 ? (Entry2) event.content : null;
        // The update is skipped if the event was already consumed, is addressed to another page's
        // delegate key, or carries no Pair.
        if (entry == null || event.handled || !entry.key.equals(getDelegateKey()) || !(entry.value instanceof kotlin.Pair)) {
            return;
        }
        // The event is marked handled first, so when LiveData replays this latest value, for
        // example to the observer of a recreated view, it is not applied again.
        event.handled = true;
        kotlin.Pair pair = (kotlin.Pair) entry.value;
        // For Pair(2, SPEED), the field with id 2 becomes a speed field and at once shows the
        // current speed, and then every field, changed or not, is bound again.
        for (TrackingField field : trackingFields) {
            if (field.getId() == (Integer) pair.getFirst()) {
                field.setType((FieldType) pair.getSecond());
                updateFieldsOfType(field.getType(), getFieldValue(field.getType()));
            }
            bindField(field);
        }
    }

    /**
     * The argument is not used: the altitude is redrawn from its current value, and
     * updateFieldsOfType reads the record state itself.
     */
    void onRecordStateChanged(@NonNull TripRecord.RecordState recordState) {
        updateFieldsOfType(FieldType.CURRENT_GPS_ALTITUDE, getViewModel().currentGpsAltitude.getValue());
    }

    void onDurationChanged(@Nullable Long aLong) {
        updateFieldsOfType(FieldType.DURATION, aLong);
    }

    void onDistanceChanged(@Nullable Float aFloat) {
        updateFieldsOfType(FieldType.DISTANCE, aFloat);
    }

    void onSpeedChanged(@Nullable Float aFloat) {
        updateFieldsOfType(FieldType.SPEED, aFloat);
    }

    void onPaceChanged(@Nullable Integer seconds) {
        updateFieldsOfType(FieldType.PACE, seconds);
    }

    void onCaloriesChanged(@Nullable Float aFloat) {
        updateFieldsOfType(FieldType.CALORIES, aFloat);
    }

    void onSavedCoChanged(Float aFloat) {
        updateFieldsOfType(FieldType.SAVED_CO, aFloat);
    }

    void onCoinsGainedChanged(Float aFloat) {
        updateFieldsOfType(FieldType.COINS_GAINED, aFloat);
    }

    void onCurrentGpsAltitudeChanged(Double aDouble) {
        updateFieldsOfType(FieldType.CURRENT_GPS_ALTITUDE, aDouble);
    }

    void onElevationGainChanged(Float aFloat) {
        updateFieldsOfType(FieldType.ELEVATION_GAIN, aFloat);
    }

    void onElevationLostChanged(Float aFloat) {
        updateFieldsOfType(FieldType.ELEVATION_LOST, aFloat);
    }

    void onSunsetTimeChanged(Long aLong) {
        updateFieldsOfType(FieldType.SUNSET_TIME, aLong);
    }

    void onHydrationChanged(Float aFloat) {
        updateFieldsOfType(FieldType.HYDRATION, aFloat);
    }

    /**
     * This does nothing once the fragment is detached. The title template is filled with the
     * height unit's label, and the metres value is converted and formatted for the current unit
     * system.
     */
    public final void updateAltitudeField(@NonNull TrackingField field, float altitudeMeters) {
        if (getContext() == null) return;
        field.setTitleText(getString(field.getType().getDisplayTitleResId(),
            getString(getViewModel().unitSystem.getValue().getHeightIndicator().labelResId)));
        field.setDataText(Formatter.formatAltitude(getViewModel().unitSystem.getValue(), altitudeMeters, false));
    }

    public final void updateFieldsOfType(@NonNull FieldType type, Object value) {
        // Several fields can share one type, and each is updated with the same value.
        List<TrackingField> matchingFields = trackingFields.stream()
            .filter(f -> f.getType() == type)
            .collect(Collectors.toList());

        // If no field shows this type, nothing is formatted.
        if (matchingFields.isEmpty()) return;

        for (TrackingField field : matchingFields) {
            // "--" is the placeholder text kept whenever a case below finds no meaningful value.
            String dataText = "--";

            switch (type) {
                case DURATION:
                    Long duration = value instanceof Long ? (Long) value : null;
                    // A null or wrongly typed value ends the update for all remaining fields,
                    // which is the same as skipping each one, because they all share this value.
                    if (duration == null) return;
                    long durationValue = duration;

                    // The value is in seconds; for example, 3725 gives 1 hour, 2 minutes and 5
                    // seconds.
                    long hours = durationValue / 3600;
                    long minutes = (durationValue % 3600) / 60;
                    long seconds = durationValue % 60;

                    // Without a context the fields cannot be updated, and that holds for every
                    // remaining field too.
                    if (getContext() == null) continue;
                    field.setTitleText(R.string.active_trip_duration);
                    TrackingField.DisplayType displayType = field.getFieldDisplayType();
                    // The final flag is true only for the PRIMARY and DISPLAY2 display types.
                    dataText = Formatter.formatDuration(hours, minutes, seconds, displayType == TrackingField.DisplayType.PRIMARY || displayType == TrackingField.DisplayType.DISPLAY2);
                    field.setDataText(dataText);
                    break;

                case DISTANCE:
                    Float distance = value instanceof Float ? (Float) value : null;
                    if (distance == null) return;
                    float distanceValue = distance;

                    if (getContext() == null) continue;
                    // The title resource is a template whose argument is the distance unit's
                    // label.
                    field.setTitleText(getString(field.getType().getDisplayTitleResId(), getString(getViewModel().unitSystem.getValue().getDistanceIndicator().labelResId)));
                    dataText = Formatter.formatDistance(distanceValue, getViewModel().unitSystem.getValue());
                    field.setDataText(dataText);
                    break;

                case SPEED:
                    Float speed = value instanceof Float ? (Float) value : null;
                    if (speed == null) return;
                    float speedValue = speed;

                    if (getContext() == null) continue;
                    // Zero or negative speeds keep "--". NaN is not <= 0, so it is passed to
                    // formatSpeed.
                    if (!(speedValue <= 0f)) {
                        dataText = Formatter.formatSpeed(getViewModel().unitSystem.getValue(), speedValue, false);
                    }
                    field.setTitleText(getString(field.getType().getDisplayTitleResId(), getString(getViewModel().unitSystem.getValue().getSpeedIndicator().labelResId)));
                    field.setDataText(dataText);
                    break;

                case PACE:
                    Integer paceSeconds = value instanceof Integer ? (Integer) value : null;
                    if (paceSeconds == null) return;
                    int paceValue = paceSeconds;

                    if (getContext() == null) continue;
                    // A pace of zero or below keeps "--".
                    if (paceValue > 0) {
                        dataText = Formatter.formatPace(getViewModel().unitSystem.getValue(), paceValue);
                    }
                    // The unit shown in the title is built as "min", then "/", then the distance
                    // unit's label.
                    field.setTitleText(getString(
                        field.getType().getDisplayTitleResId(),
                        StringUtils.join(
                            getString(R.string.label_min),
                            "/",
                            getString(getViewModel().unitSystem.getValue().getDistanceIndicator().labelResId)
                        )
                    ));
                    field.setDataText(dataText);
                    break;

                case CALORIES:
                    Float calories = value instanceof Float ? (Float) value : null;
                    if (calories == null) return;

                    if (getContext() == null) continue;
                    field.setTitleText(field.getType().getDisplayTitleResId());
                    // A precision of 0 rounds to a whole number, so 152.6 is shown as "153".
                    field.setDataText(String.format(Locale.getDefault(), "%.00f", calories));
                    break;

                case SAVED_CO:
                    Float savedCoValue = value instanceof Float ? (Float) value : null;
                    if (savedCoValue == null) return;

                    if (getContext() == null) continue;
                    field.setTitleText(getString(field.getType().getDisplayTitleResId(),
                        getString(savedCoValue < 1000 ? R.string.measurement_grams : R.string.measurement_kilograms)));
                    field.setDataText(Formatter.formatSavedCo(requireContext(), savedCoValue));
                    break;

                case COINS_GAINED:
                    Float coinsValue = value instanceof Float ? (Float) value : null;
                    if (coinsValue == null) return;

                    if (getContext() == null) continue;
                    field.setTitleText(getString(field.getType().getDisplayTitleResId()));
                    field.setDataText(Formatter.coinsFormat.format(coinsValue));
                    break;

                case CURRENT_GPS_ALTITUDE:
                    Double altitude = value instanceof Double ? (Double) value : null;
                    if (altitude == null) return;

                    if (getContext() == null) continue;
                    UnitSystem unitSystem = getViewModel().unitSystem.getValue();
                    // A missing record state counts as STOPPED. Altitude is formatted only while
                    // recording is STARTED, and otherwise the field shows "--".
                    TripRecord.RecordState recordState = (TripRecord.RecordState) getViewModel().recordState.getValue();
                    if (recordState == null)
                        recordState = TripRecord.RecordState.STOPPED;
                    if (recordState == TripRecord.RecordState.STARTED)
                        dataText = Formatter.formatAltitude(unitSystem, altitude, false);

                    // This case uses a fixed title resource rather than the type's own display
                    // title.
                    field.setTitleText(getString(R.string.active_trip_field_current_gps_altitude_title, getString(unitSystem.getHeightIndicator().labelResId)));
                    field.setDataText(dataText);
                    break;

                case ELEVATION_GAIN:
                    Float elevationGain = value instanceof Float ? (Float) value : null;
                    if (elevationGain == null) return;
                    // updateAltitudeField checks for a detached fragment itself, so this case
                    // needs no context check.
                    updateAltitudeField(field, elevationGain);
                    break;

                case ELEVATION_LOST:
                    Float elevationLost = value instanceof Float ? (Float) value : null;
                    if (elevationLost == null) return;
                    updateAltitudeField(field, elevationLost);
                    break;

                case SUNSET_TIME:
                    Long sunsetTime = value instanceof Long ? (Long) value : null;
                    if (sunsetTime == null) return;

                    if (getContext() == null) continue;
                    // Here 0 means no time, which keeps "--", and -1 shows the no-sunset label.
                    // Any other value is formatted as a time of day.
                    if (sunsetTime != 0L) {
                        if (sunsetTime == -1L)
                            dataText = getString(R.string.label_no_sunset_short);
                        else
                            dataText = DateUtils.formatDateTime(requireContext(), sunsetTime, DateUtils.FORMAT_SHOW_TIME);
                    }
                    field.setTitleText(field.getType().getDisplayTitleResId());
                    field.setDataText(dataText);
                    break;

                case HYDRATION:
                    Float hydration = value instanceof Float ? (Float) value : null;
                    if (hydration == null) return;

                    if (getContext() == null) continue;
                    UnitSystem unitSystemH = getViewModel().unitSystem.getValue();
                    field.setTitleText(getString(field.getType().getDisplayTitleResId(),
                        getString(unitSystemH.getLiquidIndicator().labelResId)));
                    field.setDataText(Formatter.formatHydration(hydration, unitSystemH));
                    break;

                // observeViewModelData registers no CLOCK observer, so this case runs only when a
                // caller passes CLOCK directly. A value above zero is formatted as a time of day.
                case CLOCK:
                    Long clockValue = value instanceof Long ? (Long) value : null;
                    if (clockValue == null) return;

                    if (getContext() == null) continue;
                    if (clockValue > 0L) {
                        dataText = DateUtils.formatDateTime(requireContext(), clockValue, DateUtils.FORMAT_SHOW_TIME);
                    }
                    field.setTitleText(field.getType().getDisplayTitleResId());
                    field.setDataText(dataText);
                    break;
            }
        }
    }

    @Override
    public final void onTrackingFieldLongClick(TrackingField field) {
        // The chooser's arguments carry this page's delegate key, and the result must carry the
        // same key to pass the check in onProgressStatusChanged. The editor is handed to
        // RefreshViewModel inside a Location2 with 14.
        final ActivityType activityType = getViewModel().getActivityType();
        RefreshViewModel refreshViewModel = (RefreshViewModel) tripViewModelProvider.getValue();
        String delegateKey = getDelegateKey();
        int fieldId = field.getId();
        FieldType fieldType = field.getType();
        FieldChooserFragment editor = new FieldChooserFragment();
        Bundle arguments = new Bundle();
        arguments.putString("extra_delegate_key", delegateKey);
        arguments.putInt("extra_field_id", fieldId);
        // The types are passed as enum ordinals, so reordering FieldType or ActivityType changes
        // the meaning of the values the chooser receives.
        arguments.putInt("extra_field_current_type", fieldType.ordinal());
        arguments.putInt("extra_sport", activityType.ordinal());
        editor.setArguments(arguments);
        refreshViewModel.setLocation(new Location2(editor, 14));
    }

    // endregion

    /**
     * The map page's name for observeViewModelData: called where the data page calls that, right
     * after its fields are added, so the map page's fields follow the live values too (each
     * observer shows the current value at once).
     */
    public final void refreshFields() {
        // This keeps the once-per-view rule of observeViewModelData, since each call adds a full
        // new set of observers.
        observeViewModelData();
    }

    // region getters

    public final TripViewModel getViewModel() {
        // Kotlin's uninitialized-property exception is raised when onViewCreated has not run or
        // returned early. The throw null after it is never reached, because that call always
        // throws.
        TripViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    // endregion

}
