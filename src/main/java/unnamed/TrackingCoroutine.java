package unnamed;

import android.app.Notification;
import android.location.LocationManager;
import android.os.Environment;

import java.io.File;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.TrackingService;

public final class TrackingCoroutine extends SuspendLambda implements BinaryOperation {
    public final int kind;
    public final Object state;

    public TrackingCoroutine(Object obj, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.state = obj;
    }

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        int i = kind;
        Object obj3 = state;
        switch (i) {
            case 0:
                return new TrackingCoroutine((PictureStore) obj3, completion, 0);
            case 1:
                return new TrackingCoroutine((TripDetailViewModel) obj3, completion, 1);
            case 2:
                return new TrackingCoroutine((SessionConfig) obj3, completion, 2);
            case 3:
                return new TrackingCoroutine((TrackingService) obj3, completion, 3);
            default:
                return new TrackingCoroutine((TripNotesViewModel) obj3, completion, 4);
        }
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        Object obj3;
        int i = kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                TrackingCoroutine trackingCoroutine = (TrackingCoroutine) create((Continuation) obj2, coroutineScope);
                obj3 = unit;
                return trackingCoroutine.invokeSuspend(obj3);
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                ((TrackingCoroutine) create((Continuation) obj2, coroutineScope2)).invokeSuspend(unit);
                return unit;
            case 2:
                SessionConfig sessionConfig = (SessionConfig) obj;
                TrackingCoroutine trackingCoroutine2 = (TrackingCoroutine) create((Continuation) obj2, sessionConfig);
                obj3 = unit;
                return trackingCoroutine2.invokeSuspend(obj3);
            case 3:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                ((TrackingCoroutine) create((Continuation) obj2, coroutineScope3)).invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope4 = (CoroutineScope) obj;
                ((TrackingCoroutine) create((Continuation) obj2, coroutineScope4)).invokeSuspend(unit);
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
                RuntimeChecks.throwOnFailure(obj);
                File externalFilesDir = ((PictureStore) obj2).context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (externalFilesDir == null) {
                    return Boolean.FALSE;
                }
                File[] listFiles = externalFilesDir.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        file.delete();
                    }
                }
                return Boolean.TRUE;
            case 1:
                TripDetailViewModel tripDetailViewModel = (TripDetailViewModel) obj2;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                RuntimeChecks.throwOnFailure(obj);
                try {
                    // Lets the checked TripException be caught below.
                    if (false) {
                        throw (TripException) null;
                    }
                    ManualTripWriter manualTripWriter = tripDetailViewModel.tripWriter;
                    TripRecord tripRecord = tripDetailViewModel.trip;
                    if (tripRecord != null) {
                        l = new Long(tripRecord.rowId);
                    }
                    long saveManualTrip = manualTripWriter.saveManualTrip(l, tripDetailViewModel.name, tripDetailViewModel.description, tripDetailViewModel.date, tripDetailViewModel.startTime, tripDetailViewModel.endTime, tripDetailViewModel.activityName, tripDetailViewModel.distance, tripDetailViewModel.duration, tripDetailViewModel.averageSpeed, tripDetailViewModel.maxSpeed, tripDetailViewModel.elevationGain, tripDetailViewModel.elevationLoss, tripDetailViewModel.calories, tripDetailViewModel.averageHeartRate);
                    tripDetailViewModel.savedEvent.i(new Event(new Long(saveManualTrip)));
                } catch (TripException e) {
                    tripDetailViewModel.errorEvent.i(new Event(e.reason));
                }
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                RuntimeChecks.throwOnFailure(obj);
                return (SessionConfig) obj2;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                RuntimeChecks.throwOnFailure(obj);
                TrackingService trackingService = (TrackingService) obj2;
                ActivityType currentActivityType = trackingService.tripRecorder.getCurrentActivityType();
                NotificationBuilder notificationBuilder = trackingService.notificationBuilder;
                if (notificationBuilder == null) {
                    RuntimeChecks.throwUninitialized("notificationBuilder");
                    throw null;
                }
                int imageResIdSmall = currentActivityType.getImageResIdSmall();
                Notification notification = notificationBuilder.s;
                notification.icon = imageResIdSmall;
                NotificationBuilder notificationBuilder2 = trackingService.notificationBuilder;
                if (notificationBuilder2 == null) {
                    RuntimeChecks.throwUninitialized("notificationBuilder");
                    throw null;
                }
                notificationBuilder2.d(trackingService.getString(currentActivityType.getActivityNameResId()));
                LocationSource locationSource = trackingService.locationHelper;
                if (currentActivityType.getGpsEnabled()) {
                    GnssStatusCallback gnssStatusCallback = trackingService.gnssStatusCallback;
                    locationSource.getClass();
                    gnssStatusCallback.getClass();
                    ((LocationManager) locationSource.locationManager).registerGnssStatusCallback(gnssStatusCallback, null);
                    TrackingLocationCallback trackingLocationCallback = trackingService.locationListener;
                    trackingLocationCallback.getClass();
                    ((LocationClient) locationSource.locationClient).c(trackingLocationCallback);
                }
                trackingService.refreshNotification();
                if (!currentActivityType.getGpsEnabled()) {
                    trackingService.acquireWakeLock();
                }
                return unit;
            default:
                TripNotesViewModel notesViewModel = (TripNotesViewModel) obj2;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                RuntimeChecks.throwOnFailure(obj);
                try {
                    // Lets the checked TripException be caught below.
                    if (false) {
                        throw (TripException) null;
                    }
                    notesViewModel.savedEvent.i(new Event(new Long(notesViewModel.tripWriter.updateTripNotes(notesViewModel.trip.rowId, notesViewModel.trip.getNote()))));
                } catch (TripException e2) {
                    notesViewModel.errorEvent.i(new Event(e2.reason));
                }
                return unit;
        }
    }
}
