/*
 * Flow collector that passes each emitted value, cast to a record state, to the view model's
 * onRecordState.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class TripRecordCollector implements FlowCollector {
    public final TripViewModel viewModel;

    public TripRecordCollector(TripViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        TripRecord.RecordState state = (TripRecord.RecordState) value;
        viewModel.onRecordState(state);
        // Returns at once without suspending, so the flow continues straight away.
        return Unit.INSTANCE;
    }
}
