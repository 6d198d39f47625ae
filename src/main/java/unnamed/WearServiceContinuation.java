package unnamed;

import quanovex.biz.gpstrack.trip.service.ware.WearManagerService;

public final class WearServiceContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final WearManagerService service;

    public WearServiceContinuation(WearManagerService wearManagerService, ContinuationBase continuationBase) {
        super(continuationBase);
        this.service = wearManagerService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells awaitSensor this is a resumption, so it continues from the
        // saved label using result.
        this.label |= Integer.MIN_VALUE;
        return WearManagerService.awaitSensor(this.service, null, this);
    }
}
