package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * The location status of the record screen (AppContainer.trackRecorder): whether the sport needs
 * GPS, whether location is switched on and whether a current fix is there (status), and the
 * signal quality of the last fix (accuracy). Fed by TrackingLocationCallback's events, the sport
 * and recording state of the TrackingManager and the system's location-provider changes.
 */
public final class CoroutineOwner {
    public final CoroutineScope scope;
    public final Context context;
    public final MapTrackingController settings;
    public final LocationSource locationSource;
    public final TrackingManager tripService;

    public final LocationState locationState;
    public boolean sportNeedsGps;
    public boolean hasFix;
    public final MutableStateFlow<LocationStatus> status;
    public final MutableStateFlow<AccuracyBucket> accuracy = StateFlowKt.MutableStateFlow(AccuracyBucket.OFF);

    /** Location switched on or off in the system settings. */
    public final BroadcastReceiver providersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new GpsStateReporter(CoroutineOwner.this, 0).emit(null, null);
        }
    };

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CoroutineOwner(CoroutineScope scope, Context context, MapTrackingController settings,
                          LocationSource locationSource, TrackingManager tripService) {
        this.scope = scope;
        this.context = context;
        this.settings = settings;
        this.locationSource = locationSource;
        this.tripService = tripService;
        this.locationState = new LocationState(locationSource.isLocationEnabled());
        this.sportNeedsGps = tripService.getActivityType().getGpsEnabled();
        this.status = StateFlowKt.MutableStateFlow(computeStatus());
        ContextCompat.registerReceiver(context, providersReceiver,
                new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The sport of the record screen, and the end of each recording.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (Function2) new CollectFlowJob(tripService.activityTypeHolder, new GpsStateReporter(this, 2), null));
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (Function2) new CollectFlowJob(tripService.recordStateHolder, new FlowCollector() {
                    @Override
                    public Object emit(Object value, Continuation continuation) {
                        if (value == TripRecord.RecordState.STOPPED || value == TripRecord.RecordState.TOO_SHORT) {
                            return new GpsStateReporter(CoroutineOwner.this, 1).emit(value, continuation);
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                }, null));
    }

    /** The sport the record screen is set to (that of the trip being recorded, if any). */
    public final ActivityType getSettings() {
        return tripService.getActivityType();
    }

    /**
     * Takes one status event: GpsEnabled (sport changed), GpsDisabled (location setting
     * changed), GpsIdle (recording stopped), CategoryEvent (a fix with its quality),
     * StatusEvent.NO_LOCATION or AppForegroundEvent / AppBackgroundEvent; then publishes the
     * resulting status.
     */
    public final synchronized void postEvent(Object event) {
        if (event instanceof GpsEnabled) {
            sportNeedsGps = ((GpsEnabled) event).needed;
            if (!sportNeedsGps) {
                hasFix = false;
            }
        } else if (event instanceof GpsDisabled) {
            sportNeedsGps = ((GpsDisabled) event).needed;
            locationState.active = locationSource.isLocationEnabled();
            if (!locationState.active) {
                hasFix = false;
                accuracy.setValue(AccuracyBucket.OFF);
            }
        } else if (event == GpsIdle.INSTANCE) {
            hasFix = false;
            accuracy.setValue(AccuracyBucket.OFF);
        } else if (event instanceof CategoryEvent) {
            hasFix = true;
            accuracy.setValue(((CategoryEvent) event).bucket);
        } else if (event == StatusEvent.NO_LOCATION) {
            hasFix = false;
        } else if (event == AppForegroundEvent.INSTANCE) {
            // The location setting may have changed while the app was away.
            locationState.active = locationSource.isLocationEnabled();
            sportNeedsGps = getSettings().getGpsEnabled();
        }
        status.setValue(computeStatus());
    }

    private LocationStatus computeStatus() {
        if (!sportNeedsGps) {
            return LocationStatus.NOT_REQUIRED;
        }
        if (!locationState.active) {
            return LocationStatus.DISABLED;
        }
        return hasFix ? LocationStatus.ACQUIRED : LocationStatus.ACQUIRING;
    }
}
