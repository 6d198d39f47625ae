/*
 * Resumption state for WearManagerService.awaitSensor, holding the label and the last result
 * between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import quanovex.biz.gpstrack.trip.service.ware.WearManagerService;

public final class WearServiceContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final WearManagerService service;

    public WearServiceContinuation(WearManagerService wearManagerService, Continuation continuationBase) {
        super(continuationBase);
        this.service = wearManagerService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks the next call as a resume, so awaitSensor continues from the
        // saved label with this result instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.service.awaitSensor(null, this);
    }
}
