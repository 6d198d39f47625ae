package unnamed;

/**
 * A details list's callback to the screen that shows it (DetailsAdapter's adapterListener,
 * linkDeleteListener, noteListener, tagsListener): the rows' click handlers reach the screen's
 * view model and dialogs through {@link #fragment}.
 */
public final class RecyclerAdapterListener {
    public final TripSummaryFragment fragment;

    public RecyclerAdapterListener(TripSummaryFragment fragment) {
        this.fragment = fragment;
    }
}
