/*
 * Runs one of five coroutine bodies, chosen by kind, on the single object held in state. The
 * bodies clear picture files, save a manually entered trip, return a session config, set the
 * tracking service's notification and location listeners, or save trip notes. invoke builds a
 * fresh copy through create and runs invokeSuspend at once; no body suspends, so each one finishes
 * within that call.
 */
package unnamed;

import android.app.Notification;
import android.location.LocationManager;
import android.os.Environment;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import androidx.core.app.NotificationCompat;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.TrackingService;

public final class TrackingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 clears files, 1 saves a manual trip, 2 returns the config, 3 configures the service, and
     * any other value runs the notes body.
     */
    public final int kind;
    /**
     * Its type must match kind, or the casts in create and invokeSuspend throw ClassCastException.
     */
    public final Object state;

    public TrackingCoroutine(Object obj, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.state = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int i = kind;
        Object obj3 = state;
        switch (i) {
            case 0:
                return new TrackingCoroutine((AppFiles) obj3, (Continuation) completion, 0);
            case 1:
                return new TrackingCoroutine((EditTripViewModel) obj3, (Continuation) completion, 1);
            case 2:
                return new TrackingCoroutine((SessionConfigType) obj3, (Continuation) completion, 2);
            case 3:
                return new TrackingCoroutine((TrackingService) obj3, (Continuation) completion, 3);
            default:
                return new TrackingCoroutine((TripNoteViewModel) obj3, (Continuation) completion, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        int i = kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                TrackingCoroutine trackingCoroutine = (TrackingCoroutine) create(coroutineScope, (Continuation) obj2);
                obj3 = unit;
                return trackingCoroutine.invokeSuspend(obj3);
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                ((TrackingCoroutine) create(coroutineScope2, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 2:
                SessionConfigType sessionConfig = (SessionConfigType) obj;
                TrackingCoroutine trackingCoroutine2 = (TrackingCoroutine) create(sessionConfig, (Continuation) obj2);
                obj3 = unit;
                return trackingCoroutine2.invokeSuspend(obj3);
            case 3:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                ((TrackingCoroutine) create(coroutineScope3, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope4 = (CoroutineScope) obj;
                ((TrackingCoroutine) create(coroutineScope4, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = kind;
        Long l = null;
        Unit unit = Unit.INSTANCE;
        Object obj2 = state;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failed Result, the same guard that
                // opens every body.
                ResultKt.throwOnFailure(obj);
                File externalFilesDir = ((AppFiles) obj2).context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // getExternalFilesDir gives null when shared storage is unavailable; nothing is
                // then deleted and FALSE is returned.
                if (externalFilesDir == null) {
                    return Boolean.FALSE;
                }
                File[] listFiles = externalFilesDir.listFiles();
                // listFiles gives null on an I/O error, and the loop is then skipped.
                if (listFiles != null) {
                    for (File file : listFiles) {
                        // Each delete result is ignored, and File.delete fails on non-empty
                        // subdirectories, so TRUE means only that the directory was found.
                        file.delete();
                    }
                }
                return Boolean.TRUE;
            case 1:
                EditTripViewModel tripDetailViewModel = (EditTripViewModel) obj2;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    // Lets the checked TripException be caught below.
                    if (false) {
                        throw (TripException) null;
                    }
                    ManualTripWriter manualTripWriter = tripDetailViewModel.tripWriter;
                    TripRecord tripRecord = tripDetailViewModel.trip;
                    // With no loaded trip, l stays null and saveManualTrip receives a null row id.
                    if (tripRecord != null) {
                        l = new Long(tripRecord.rowId);
                    }
                    // Every field is read from the view model at this moment, and the returned
                    // long becomes the saved Event's payload.
                    long saveManualTrip = manualTripWriter.saveManualTrip(l, tripDetailViewModel.sport, tripDetailViewModel.name, tripDetailViewModel.date, tripDetailViewModel.time, tripDetailViewModel.duration, tripDetailViewModel.distance, tripDetailViewModel.avgSpeed, tripDetailViewModel.maxSpeed, tripDetailViewModel.elevationGain, tripDetailViewModel.elevationLost, tripDetailViewModel.minElevation, tripDetailViewModel.maxElevation, tripDetailViewModel.calories, tripDetailViewModel.notes);
                    tripDetailViewModel.savedEvent.postValue(new Event(new Long(saveManualTrip)));
                } catch (TripException e) {
                    // Only TripException is caught; its reason goes to errorEvent with no saved
                    // event, and any other exception propagates out of the coroutine.
                    tripDetailViewModel.errorEvent.postValue(new Event(e.reason));
                }
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return (SessionConfigType) obj2;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                TrackingService trackingService = (TrackingService) obj2;
                // This one value drives the icon, the title, and whether GPS listeners or the wake
                // lock are used below.
                ActivityType currentActivityType = trackingService.tripRecorder.getActivityType();
                NotificationCompat.Builder notificationBuilder = trackingService.notificationBuilder;
                // A null builder throws UninitializedPropertyAccessException, so this body must
                // run only after the service has set notificationBuilder.
                if (notificationBuilder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationBuilder");
                    throw null;
                }
                int imageResIdSmall = currentActivityType.getImageResIdSmall();
                notificationBuilder.setSmallIcon(imageResIdSmall);
                NotificationCompat.Builder notificationBuilder2 = trackingService.notificationBuilder;
                if (notificationBuilder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationBuilder");
                    throw null;
                }
                notificationBuilder2.setContentTitle(trackingService.getString(currentActivityType.getActivityNameResId()));
                LocationSource locationSource = trackingService.locationHelper;
                // GPS types register both the GNSS status callback and location updates; other
                // types register neither and take the wake lock instead.
                if (currentActivityType.getGpsEnabled()) {
                    GnssStatusListener gnssStatusCallback = trackingService.gnssStatusCallback;
                    // These getClass calls are null checks that throw NullPointerException before
                    // anything is registered.
                    locationSource.getClass();
                    gnssStatusCallback.getClass();
                    ((LocationManager) locationSource.locationManager).registerGnssStatusCallback(gnssStatusCallback, null);
                    TrackingLocationCallback trackingLocationCallback = trackingService.locationListener;
                    trackingLocationCallback.getClass();
                    locationSource.updateClient.requestUpdates(trackingLocationCallback);
                }
                // The refresh comes after the icon and title are set, so the shown notification
                // matches this activity type.
                trackingService.refreshNotification();
                if (!currentActivityType.getGpsEnabled()) {
                    trackingService.acquireWakeLock();
                }
                return unit;
            default:
                TripNoteViewModel notesViewModel = (TripNoteViewModel) obj2;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    // Lets the checked TripException be caught below.
                    if (false) {
                        throw (TripException) null;
                    }
                    // trip must be non-null here, or a NullPointerException escapes, because only
                    // TripException is caught.
                    notesViewModel.savedEvent.postValue(new Event(new Long(notesViewModel.tripWriter.updateTripNotes(notesViewModel.trip.rowId, notesViewModel.trip.getNote()))));
                } catch (TripException e2) {
                    // As in the manual-trip body, a failure posts only errorEvent.
                    notesViewModel.errorEvent.postValue(new Event(e2.reason));
                }
                return unit;
        }
    }
}
