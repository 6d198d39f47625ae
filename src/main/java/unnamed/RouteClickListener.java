/*
 * Handles the three buttons of the route details screen, picking the action by kind. Kinds 0 and 1
 * both end by clearing the session view model's refreshing flag. Kind 1 first posts the record
 * page id to the map view model. Any other kind opens the rename dialog, whose result goes to a
 * DialogCallback holding the fragment.
 */
package unnamed;

import android.view.View;

import com.sylevel.vmfit.R;

/**
 * Buttons of the route details screen. kind 0: back (closes the screen); kind 1: follow the
 * route (back to the record page); kind 2: rename (EditTextDialog with the current name).
 */
public final class RouteClickListener implements View.OnClickListener {
    public final RouteDetailsFragment fragment;
    public final int kind;

    public RouteClickListener(RouteDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((RefreshViewModel) fragment.sessionViewModel.getValue()).setRefreshing(false);
                break;
            case 1:
                ((UserPosition) fragment.mapViewModel.getValue()).liveData.setValue(new Event(R.id.pageRecord));
                ((RefreshViewModel) fragment.sessionViewModel.getValue()).setRefreshing(false);
                break;
            // Any kind other than 0 or 1 lands here, not just 2.
            default: {
                RouteDetailsData route = (RouteDetailsData) fragment.viewModel.route.getValue();
                // The field starts empty when the route has not loaded yet or has no name.
                EditTextDialog dialog = new EditTextDialog(fragment.requireContext(), route != null && route.name != null ? route.name : "",
                        fragment.getString(R.string.fragment_route_rename_title));
                dialog.dispatcher = new DialogCallback(fragment);
                dialog.show();
                break;
            }
        }
    }
}
