/*
 * Turns Event notifications into actions on ImportTripResultsFragment, with a type fixed at
 * construction choosing among three private handlers.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelCallback implements Function1 {
    public final int type;
    /**
     * The fragment whose context and lazily created shared RefreshViewModel the handlers use.
     */
    public final ImportTripResultsFragment viewModel;

    private final Unit onSessionEvent(Event any) {
        // The content must be a ContextAttachable, or the cast throws ClassCastException.
        ContextAttachable data = (ContextAttachable) any.getContent();
        // A null payload is skipped, but Unit is still returned.
        if (data != null) {
            // requireContext throws IllegalStateException when the fragment is not attached to a
            // context.
            data.attachContext(viewModel.requireContext());
        }
        return Unit.INSTANCE;
    }

    private final Unit onPrimaryEvent(Event any) {
        // Comparing with areEqual against Boolean.TRUE means a null or false content does nothing.
        if(Intrinsics.areEqual(any.getContent(), Boolean.TRUE))
        {
            ImportTripResultsFragment pVar = viewModel;
            ((RefreshViewModel)pVar.sharedViewModel.getValue()).mapEvents.setValue(new Event(true));
        }
        return Unit.INSTANCE;
    }

    private final Unit onSecondaryEvent(Event any) {
        Lazy e61Var = this.viewModel.sharedViewModel;
        // On TRUE, the finish event is posted first and refreshing is turned off after it.
        if (Intrinsics.areEqual(any.getContent(), Boolean.TRUE)) {
            ((RefreshViewModel) e61Var.getValue()).finishEvents.setValue(new Event(true));
            ((RefreshViewModel) e61Var.getValue()).setRefreshing(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * op becomes type: 0 and 1 select the two boolean handlers, and any other value selects the
     * session handler.
     */
    public ViewModelCallback(ImportTripResultsFragment viewModel, int op) {
        this.type = op;
        this.viewModel = viewModel;
    }

    /**
     * Types 0 and 1 act only when the payload is Boolean.TRUE. Any other type passes the payload
     * to the session handler. Every path returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return onPrimaryEvent((Event) obj);
            case 1:
                return onSecondaryEvent((Event) obj);
            default:
                return onSessionEvent((Event) obj);
        }
    }
}
