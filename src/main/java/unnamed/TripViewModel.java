package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import org.maplibre.android.style.sources.CustomGeometrySourceOptions;

import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * View model of the record screen (ActiveTripFragment and its data and map pages), shared
 * through the activity: the live values of the trip being recorded, the sport, the location
 * status and the screen's settings. Built by DispatchFunction kind 0.
 */
public final class TripViewModel extends ViewModel {
    public static final String KEY_HINT_VISIBLE = "com.sylevel.gpstrack.tracking.hint.visible";
    public static final String KEY_MAP_ZOOM = "com.sylevel.gpstrack.preferred.map.zoom.level";
    public static final String KEY_KEEP_MAP_NORTH = "com.sylevel.gpstrack.keep.map.north";
    public static final float DEFAULT_MAP_ZOOM = 16.0f;

    public final TrackingManager tripStore;
    public final CoroutineOwner locationSource;
    public final SavedStateHandle savedState;
    public final AppContainer appContainer;
    /** The settings (SharedPreferences in seventh). */
    public final MapTrackingController settingsStore;

    // Live values of the trip being recorded.
    public final MutableLiveData<Long> duration = new MutableLiveData<>(0L);
    public final MutableLiveData<Float> distance = new MutableLiveData<>(0.0f);
    public final MutableLiveData<Float> speed = new MutableLiveData<>(0.0f);
    public final MutableLiveData<Integer> pace = new MutableLiveData<>(0);
    public final MutableLiveData<Float> calories = new MutableLiveData<>(0.0f);
    public final MutableLiveData<Float> hydration = new MutableLiveData<>(0.0f);
    public final MutableLiveData<Float> savedCo = new MutableLiveData<>(0.0f);
    public final MutableLiveData<Float> coinsGained = new MutableLiveData<>(0.0f);
    public final MutableLiveData<Double> currentGpsAltitude = new MutableLiveData<>(0.0);
    public final MutableLiveData<Float> elevationGain = new MutableLiveData<>(0.0f);
    public final MutableLiveData<Float> elevationLost = new MutableLiveData<>(0.0f);
    /** Sunset at the trip's start, epoch ms; 0 unknown, -1 no sunset that day. */
    public final MutableLiveData<Long> sunsetTime = new MutableLiveData<>(0L);
    public final MutableLiveData<TripRecord.RecordState> recordState = new MutableLiveData<>();
    public final MutableLiveData<TripRecord.RecordState> pauseEvents = new MutableLiveData<>();
    /** True while a trip is being recorded (there are values to show). */
    public final MutableLiveData<Boolean> dataChanged = new MutableLiveData<>(Boolean.FALSE);
    /** False while the trip is paused. */
    public final MutableLiveData<Boolean> fieldsVisible = new MutableLiveData<>(Boolean.TRUE);
    public final MutableLiveData<UnitSystem> unitSystem = new MutableLiveData<>();
    /** The sport of the screen (sportEvents is the same stream for the toolbar). */
    public final MutableLiveData<ActivityType> activityTypeData = new MutableLiveData<>();
    public final MutableLiveData<ActivityType> sportEvents = activityTypeData;

    // Location and device state.
    public final MutableLiveData<LocationStatus> statusEvents = new MutableLiveData<>();
    public final MutableLiveData<AccuracyBucket> accuracyEvents = new MutableLiveData<>();
    public final MutableLiveData<BatteryOptimizationState> gpsEvents = new MutableLiveData<>();
    public BatteryOptimizationState batteryOptimizationState = BatteryOptimizationState.UNKNOWN;
    /** The status last published on statusEvents. */
    public LocationStatus locationStatus = LocationStatus.ACQUIRING;

    // One-off events.
    /** Event(TripSelection): a stopped trip whose details to open. */
    public final MutableLiveData<Event> autoStartEvents = new MutableLiveData<>();
    /** Set when the location settings were fixed from the screen (result of request 1001). */
    public final MutableLiveData<Object> resultEvents = new MutableLiveData<>();
    /** Event(Boolean): whether the map hint shows. */
    public final MutableLiveData<Event> hintVisible = new MutableLiveData<>();

    // Map page.
    /** The last position to centre the map on. */
    public final MutableLiveData<CameraTarget> cameraTargets = new MutableLiveData<>();
    /** Number of track points; each change redraws the track. */
    public final MutableLiveData<Integer> trackState = new MutableLiveData<>(0);
    /** Height in px of the map page's primary field, by which its fields sheet folds; set by the map page. */
    public final MutableLiveData<Integer> layoutState = new MutableLiveData<>(0);
    public final CustomGeometrySourceOptions pathSourceOptions = new CustomGeometrySourceOptions();
    public final CustomGeometrySourceOptions userSourceOptions = new CustomGeometrySourceOptions();
    public final CustomGeometrySourceOptions startPointSourceOptions = new CustomGeometrySourceOptions();
    /** The map page while it is resumed. */
    public MapCameraFragment mapListener;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public TripViewModel(TrackingManager tripStore, CoroutineOwner locationSource, SavedStateHandle savedState) {
        this.tripStore = tripStore;
        this.locationSource = locationSource;
        this.savedState = savedState;
        this.appContainer = AppContainer.instance;
        this.settingsStore = appContainer.sessionStore;
        this.unitSystem.setValue(settingsStore.getMeasurementUnits());
        this.hintVisible.setValue(new Event(preferences().getBoolean(KEY_HINT_VISIBLE, true)));
        this.batteryOptimizationState = readBatteryOptimizationState();
        this.gpsEvents.setValue(batteryOptimizationState);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        collect(scope, settingsStore.getUnitsChanges(), new LiveDataFeeder(unitSystem));
        collect(scope, tripStore.durationData, new LiveDataFeeder(duration));
        collect(scope, tripStore.distanceData, new LiveDataFeeder(distance));
        collect(scope, tripStore.speedData, new LiveDataFeeder(speed));
        collect(scope, tripStore.paceData, new LiveDataFeeder(pace));
        collect(scope, tripStore.caloriesData, new LiveDataFeeder(calories));
        collect(scope, tripStore.hydrationData, new LiveDataFeeder(hydration));
        collect(scope, tripStore.savedCoData, new LiveDataFeeder(savedCo));
        collect(scope, tripStore.coinsData, new LiveDataFeeder(coinsGained));
        collect(scope, tripStore.altitudeData, new LiveDataFeeder(currentGpsAltitude));
        collect(scope, tripStore.elevationGainData, new LiveDataFeeder(elevationGain));
        collect(scope, tripStore.elevationLostData, new LiveDataFeeder(elevationLost));
        collect(scope, tripStore.sunsetData, new LiveDataFeeder(sunsetTime));
        collect(scope, tripStore.trackPointCount, new LiveDataFeeder(trackState));
        collect(scope, tripStore.cameraData, new LiveDataFeeder(cameraTargets));
        collect(scope, tripStore.activityTypeHolder, new LiveDataFeeder(activityTypeData));
        collect(scope, tripStore.recordStateHolder, new TripRecordCollector(this));
        collect(scope, locationSource.status, (value, continuation) -> {
            locationStatus = (LocationStatus) value;
            statusEvents.setValue(locationStatus);
            return kotlin.Unit.INSTANCE;
        });
        // The record map's quality icon knows the five fix qualities only: OFF (no fix yet, or GPS
        // off) leaves it as it was.
        collect(scope, locationSource.accuracy, (value, continuation) -> {
            if (value != AccuracyBucket.OFF) {
                accuracyEvents.setValue((AccuracyBucket) value);
            }
            return kotlin.Unit.INSTANCE;
        });
        // The app's battery-optimisation monitor keeps the state current while the screen lives.
        collect(scope, appContainer.elevationSource.state, (value, continuation) -> {
            batteryOptimizationState = (BatteryOptimizationState) value;
            gpsEvents.setValue(batteryOptimizationState);
            return kotlin.Unit.INSTANCE;
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void collect(CoroutineScope scope, Flow flow, kotlinx.coroutines.flow.FlowCollector collector) {
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (Function2) new CollectFlowJob(flow, collector, null));
    }

    private SharedPreferences preferences() {
        return (SharedPreferences) settingsStore.seventh;
    }

    private BatteryOptimizationState readBatteryOptimizationState() {
        Context context = appContainer.app;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return BatteryOptimizationState.UNKNOWN;
        }
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName())
                ? BatteryOptimizationState.NOT_OPTIMIZED : BatteryOptimizationState.OPTIMIZED;
    }

    /** Called by the record state collector: keeps the derived page states in step. */
    final void onRecordState(TripRecord.RecordState state) {
        recordState.setValue(state);
        pauseEvents.setValue(state);
        boolean recording = tripStore.isTracking();
        dataChanged.setValue(recording);
        fieldsVisible.setValue(state != TripRecord.RecordState.PAUSED && state != TripRecord.RecordState.AUTO_PAUSED);
        if (state == TripRecord.RecordState.STOPPED && tripStore.lastStoppedTripId > 0L) {
            autoStartEvents.setValue(new Event(new TripSelection(tripStore.lastStoppedTripId)));
        }
    }

    /** The sport of the screen: that of the trip being recorded, else the preferred one. */
    public final ActivityType getActivityType() {
        return tripStore.getActivityType();
    }

    public final ActivityType getSport() {
        return tripStore.getActivityType();
    }

    /** The sport the screen's settings events refer to (compared by identity with their first). */
    public final ActivityType getSettings() {
        return tripStore.getActivityType();
    }

    public final boolean isGpsEnabled() {
        return getSport().getGpsEnabled();
    }

    /** A current fix is there. */
    public final boolean isLocationReady() {
        return locationStatus == LocationStatus.ACQUIRED;
    }

    /** Starts recording a trip of the screen's sport. */
    public final void startTracking() {
        // The initial-fix helper (if it runs) is not needed once the recording service tracks.
        Context context = appContainer.app;
        context.stopService(new android.content.Intent(context, quanovex.biz.gpstrack.trip.service.InitialFixHelperService.class));
        appContainer.startActivity(TripRecord.StartMode.MANUAL, getSport(), StartSource.APP);
    }

    /** The sport's keep-screen-on setting (WorkoutSettingsFragment). */
    public final boolean shouldKeepScreenOn() {
        String key = "com.sylevel.gpstrack.screen.on." + getSport().name().toLowerCase(Locale.ROOT);
        return tripStore.recognizer.prefs.getBoolean(key, false);
    }

    public final boolean isKeepMapNorth() {
        return preferences().getBoolean(KEY_KEEP_MAP_NORTH, false);
    }

    public final void setKeepMapNorth(boolean keepNorth) {
        preferences().edit().putBoolean(KEY_KEEP_MAP_NORTH, keepNorth).apply();
    }

    /** The GPS signal quality shows only for sports recorded with GPS. */
    public final boolean isGpsQualityVisible() {
        return getSport().getGpsEnabled();
    }

    /** The zoom last chosen on the map page. */
    public final double getSavedZoom() {
        return preferences().getFloat(KEY_MAP_ZOOM, DEFAULT_MAP_ZOOM);
    }

    /** Zoom changes are remembered only from the map page while it is shown. */
    public final boolean isZoomSavingEnabled() {
        return mapListener != null;
    }
}
