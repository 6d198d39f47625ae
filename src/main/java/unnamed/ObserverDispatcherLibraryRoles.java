package unnamed;

/**
 * A role of the R8-merged class ObserverDispatcher that cannot compile, moved here verbatim (whole
 * lines, unchanged) and kept out of the build (see the README).
 *
 * Role here: kind 0, a one-shot "data ready" observer of TrackingFieldFragment's view model. It is
 * not a library role, but nothing creates it, in the first commit or now (TrackingFieldFragment
 * observes its view model's dataChanged with its own lambda), and it needs view-model members
 * (hasData(), dataLoaded) that no class has. Kind 1 (DialogFragment's view-lifecycle observer)
 * compiles and stays; kinds 2-5 are the app's.
 */
public class ObserverDispatcherLibraryRoles {

    // ---- moved from ObserverDispatcher.java lines 48-58 (numbering before the move)
            case 0 -> {
                Event event = (Event) value;
                TrackingFieldFragment fragment = (TrackingFieldFragment) target;
                event.getClass();
                // Fires once: after the first ready event with data present, this observer removes
                // itself, so later events never call onDataReady again.
                if (Intrinsics.areEqual(event.getContentIfNotHandled(), Boolean.TRUE) && fragment.getViewModel().hasData()) {
                    fragment.onDataReady();
                    fragment.getViewModel().dataLoaded.removeObserver(this);
                }
            }
}
