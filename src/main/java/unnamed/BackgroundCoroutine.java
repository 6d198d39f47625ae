package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Merged coroutine bodies launched with (target, extra, null, kind); owners of other kinds add
 * their case. Kind 4 (TripRecorder2, a GPX import without a name): names the trip after the place
 * where it starts (ActivityNamer in the importer's fifth slot); target is the trip's Deferred,
 * extra the importer (MapTrackingController).
 */
public final class BackgroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final Object extra;
    public final int kind;
    public int label;

    public BackgroundCoroutine(Object target, Object extra, Continuation completion, int kind) {
        super(2, completion);
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BackgroundCoroutine(target, extra, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BackgroundCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 4: {
                TripRecord trip = (TripRecord) ((Deferred) target).value;
                Object name;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    ActivityNamer namer = (ActivityNamer) ((MapTrackingController) extra).fifth;
                    label = 1;
                    name = namer.resolve(trip.sport, trip.getStartLatitude(), trip.getStartLongitude(), this);
                    if (name == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return name;
                    }
                } else if (label == 1) {
                    ResultKt.throwOnFailure(result);
                    name = result;
                } else {
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                trip.setName((String) name);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown BackgroundCoroutine kind " + kind);
        }
    }
}
