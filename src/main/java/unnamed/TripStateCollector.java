/*
 * Handles each trip record state emitted by a flow by queuing a short message on the service's
 * trip controller and starting or stopping the service's workout job. emit returns Unit at once,
 * without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService;

/**
 * Forwards trip state changes to the wear manager service.
 */
public final class TripStateCollector implements FlowCollector {
    public final WearManagerService service;

    public TripStateCollector(WearManagerService service) {
        super();
        this.service = service;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        TripRecord.RecordState state = (TripRecord.RecordState)value;
        WearManagerService service = this.service;
        MiddlewareProvider provider = service.getTripController();

        // Started and both pause states send a summary built from a state code and start the
        // workout job; STOPPED and TOO_SHORT send fixed codes. A null value throws here, and any
        // state not listed sends nothing.
        switch (state) {
            case STARTED:
                provider.enqueueMessage(service.buildStateSummary("ws"));
                service.startWorkoutJob();
                break;
            case PAUSED:
                provider.enqueueMessage(service.buildStateSummary("wps"));
                service.startWorkoutJob();
                break;
            case AUTO_PAUSED:
                provider.enqueueMessage(service.buildStateSummary("waps"));
                service.startWorkoutJob();
                break;
            case STOPPED: {
                // The running job is cancelled before the service's reference is cleared, so the
                // handle is not dropped while the job still runs.
                Job job = service.getWorkJob();
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }

                service.setWorkJob(null);
                provider.enqueueMessage("wst");
                break;
            }
            case TOO_SHORT:
                provider.enqueueMessage("wts");
                break;
        }

        return Unit.INSTANCE;
    }
}
