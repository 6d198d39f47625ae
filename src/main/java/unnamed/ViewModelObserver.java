/*
 * Callback on Event values sent to RoutesFragment, with kind picking the reaction. Kinds 0 and 1
 * reload the routes view model when the content is TRUE. Kind 2 treats the content as a
 * ContextAttachable and hands it the fragment's context. Any other kind shows the route-import
 * success message when the content is TRUE. Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.sylevel.vmfit.R;

public final class ViewModelObserver implements Function1 {
    public final int kind;
    public final RoutesFragment fragment;

    public ViewModelObserver(RoutesFragment routesFragment, int i) {
        this.kind = i;
        this.fragment = routesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        RoutesFragment routesFragment = this.fragment;
        Event event = (Event) obj;
        switch (kind) {
            case 0:
                // areEqual handles null, so null or FALSE content causes no reload.
                if (Intrinsics.areEqual(event.getContent(), Boolean.TRUE)) {
                    RoutesViewModel routesViewModel = routesFragment.viewModel;
                    if (routesViewModel != null) {
                        routesViewModel.reload();
                    } else {
                        // Thrown when viewModel was never set; throw null is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return unit;
            case 1:
                if (Intrinsics.areEqual(event.getContent(), Boolean.TRUE)) {
                    RoutesViewModel routesViewModel2 = routesFragment.viewModel;
                    if (routesViewModel2 != null) {
                        routesViewModel2.reload();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return unit;
            case 2:
                // Content that is not a ContextAttachable makes this cast throw; null content is
                // allowed and skipped.
                ContextAttachable contextAttachable = (ContextAttachable) event.getContent();
                if (contextAttachable != null) {
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached to a context.
                    contextAttachable.attachContext(routesFragment.requireContext());
                }
                return unit;
            default:
                if (Intrinsics.areEqual(event.getContent(), Boolean.TRUE)) {
                    Closeables.showMessage(routesFragment.requireContext(), routesFragment.getString(R.string.progress_route_import_success), false);
                }
                return unit;
        }
    }
}
