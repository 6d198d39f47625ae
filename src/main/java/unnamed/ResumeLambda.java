package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import quanovex.biz.gpstrack.trip.service.TrackingService;

/**
 * Merged coroutine bodies launched with (target, null, kind); kind picks the body. Owners of the
 * other kinds add their case.
 * Kind 10 (TrackingService, restarted by the system with a null intent, on an IO dispatcher):
 * recovers the trip that was being recorded, then registers the callbacks and redraws the
 * notification on the main thread (TrackingCoroutine kind 3); without a trip to recover the
 * service stops.
 */
public final class ResumeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final int kind;
    public int label;

    public ResumeLambda(Object target, Continuation completion, int kind) {
        super(2, completion);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResumeLambda(target, (Continuation) completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResumeLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (kind) {
            case 10: {
                TrackingService service = (TrackingService) target;
                switch (label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        if (!service.tripRecorder.recoverTrip()) {
                            service.stopForegroundNotification();
                            service.stopSelf();
                            return Unit.INSTANCE;
                        }
                        label = 1;
                        if (BuildersKt.withContext(Dispatchers.getMain(), new TrackingCoroutine(service, null, 3), this) == suspended) {
                            return suspended;
                        }
                        return Unit.INSTANCE;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
            }
            case 8: {
                // (h7) MapTrackingController (settings role): tells unitsChanges collectors the new
                // measurement units.
                MapTrackingController controller = (MapTrackingController) target;
                switch (label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        label = 1;
                        if (((kotlinx.coroutines.flow.MutableSharedFlow) controller.sixth).emit(controller.getMeasurementUnits(), this) == suspended) {
                            return suspended;
                        }
                        return Unit.INSTANCE;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
            }
            case 12: {
                // (h3) TripListViewModel: the trip list shows each new unit system of the settings
                // (unitsChanges of its MapTrackingController) through summary.
                TripListViewModel viewModel = (TripListViewModel) target;
                switch (label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        label = 1;
                        kotlinx.coroutines.flow.Flow changes = (kotlinx.coroutines.flow.Flow) ((MapTrackingController) viewModel.scope).sixth;
                        if (changes.collect(new LiveDataFeeder(viewModel.summary), this) == suspended) {
                            return suspended;
                        }
                        return Unit.INSTANCE;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
            }
            default:
                throw new IllegalStateException("Unknown ResumeLambda kind " + kind);
        }
    }
}
