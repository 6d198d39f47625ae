package unnamed;

import android.content.DialogInterface;

/**
 * Positive button of a delete confirmation. kind 11: the route details' route is deleted; when it
 * is gone the routes list reloads and the screen closes.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RouteDetailsFragment fragment;

    public ConfirmDeleteListener(int kind, RouteDetailsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RouteDetailsViewModel viewModel = fragment.viewModel;
        viewModel.deleted.observe(fragment.getViewLifecycleOwner(), new ObserverWrapper2(value -> {
            if (value != null && Boolean.TRUE.equals(((Event) value).getContentIfNotHandled())) {
                RefreshViewModel refresh = (RefreshViewModel) fragment.sessionViewModel.getValue();
                refresh.mapEvents.setValue(new Event(Boolean.TRUE));
                refresh.setRefreshing(false);
            }
            return kotlin.Unit.INSTANCE;
        }, 0));
        viewModel.delete();
    }
}
