/*
 * Coroutine body that keeps the tracking notification current. Its caller runs invoke, which makes
 * a fresh copy through create and starts invokeSuspend on it. The label field is the resume point:
 * 0 on the first run and 1 after each suspended delay. Each pass waits, then calls redraw, which
 * reads the current trip from the service's recorder and picks the simple or detailed update by
 * mode.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.TrackingService;

/**
 * The ongoing notification's refresh loop (TrackingService.refreshNotification launches it in the
 * service's main-thread scope): once a second it redraws the notification with the current
 * duration and distance in the given mode, until the job is cancelled.
 */
public final class NotificationRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final long INTERVAL_MILLIS = 1000L;

    public final TrackingService service;
    public final NotificationMode mode;
    public final ActivityType activityType;
    public final String activityName;
    public int label;

    public NotificationRefreshJob(TrackingService service, NotificationMode mode, ActivityType activityType,
                                  String activityName, Continuation completion) {
        super(2, completion);
        this.service = service;
        this.mode = mode;
        this.activityType = activityType;
        this.activityName = activityName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotificationRefreshJob(service, mode, activityType, activityName, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NotificationRefreshJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A resume after a suspended delay redraws once for that tick, then falls into the loop to
        // wait again.
        if (label == 1) {
            // Resumed after a delay.
            ResultKt.throwOnFailure(result);
            redraw();
        } else if (label == 0) {
            ResultKt.throwOnFailure(result);
            // The label is set before the first delay so that the resume after suspension takes
            // the redraw branch. The first redraw comes only after one interval.
            label = 1;
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            // When delay suspends, the marker is handed back and the next resume re-enters
            // invokeSuspend. If delay finishes without suspending, the loop redraws here instead.
            if (DelayKt.delay(INTERVAL_MILLIS, this) == suspended) {
                return suspended;
            }
            redraw();
        }
    }

    private void redraw() {
        TripRecord trip = service.tripRecorder.currentTrip;
        // With no current trip the duration is shown as 0 rather than failing.
        long duration = trip != null ? trip.getDurationSeconds() : 0L;
        if (mode == NotificationMode.SIMPLE) {
            service.updateSimpleNotification(activityType, activityName, duration);
        } else {
            service.updateDetailedNotification(activityType, activityName, duration);
        }
    }
}
