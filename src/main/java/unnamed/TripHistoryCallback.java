package unnamed;

import com.sylevel.vmfit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of the history screen, picked by kind; each takes an Event:
 * 0 the list's record button (TRUE) selects the record tab of the main screen;
 * 1 a trip was deleted (TRUE), 3 an operation finished (TRUE): the list is loaded again;
 * 2 a trip row id picked in the list opens its details.
 */
public final class TripHistoryCallback implements Function1 {
    public final int kind;
    public final TripHistoryFragment fragment;

    public TripHistoryCallback(int kind, TripHistoryFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Event event = (Event) value;
        event.getClass();
        TripHistoryFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                if (Boolean.TRUE.equals(event.getContentIfNotHandled())) {
                    ((UserPosition) fragment.gpxViewModel.getValue()).liveData.setValue(new Event(Integer.valueOf(R.id.pageRecord)));
                }
                break;
            case 2: {
                Long tripId = (Long) event.getContentIfNotHandled();
                if (tripId != null) {
                    fragment.showDeleteTripDialog(true, tripId.longValue());
                }
                break;
            }
            default:
                if (Boolean.TRUE.equals(event.getContentIfNotHandled())) {
                    TripHistoryViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    viewModel.refresh();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
