/*
 * Runs one of three observers of the route details screen, chosen by kind, each getting the
 * observed value. Kind 0 shows the progress bar. Kind 1 enables the follow button by point count.
 * Any other kind shows a dialog event's title and message in an alert. Each case skips its work
 * when the views or the value are missing.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sylevel.vmfit.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of the route details screen. kind 0: loading shows the map's progress bar; kind 1:
 * the loaded route enables "follow route" when it has points; kind 2: a dialog event shows its
 * message.
 */
public final class RouteDataCallback implements Function1 {
    public final RouteDetailsFragment fragment;
    public final int kind;

    public RouteDataCallback(RouteDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                // Only TRUE makes the bar visible; FALSE or null leave its visibility as it is.
                if (fragment.progressBar != null && Boolean.TRUE.equals(value)) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 1: {
                View view = fragment.getView();
                // The view is null once the fragment's view is gone, and a null route is skipped,
                // so nothing changes then.
                View follow = view != null ? view.findViewById(R.id.buttonFollowRoute) : null;
                if (follow != null && value != null) {
                    List points = ((RouteDetailsData) value).points;
                    // A route needs at least two points to follow: 0 or 1 point disables the
                    // button, 2 or more enable it.
                    follow.setEnabled(points.size() >= 2);
                }
                break;
            }
            default: {
                // A null value or an event with no content left to hand out shows no dialog.
                DialogState state = value != null ? (DialogState) ((Event) value).getContentIfNotHandled() : null;
                if (state != null) {
                    new AlertDialog.Builder(fragment.requireContext())
                            .setTitle(state.title.getString(fragment.requireContext()))
                            .setMessage(state.message.getString(fragment.requireContext()))
                            .setPositiveButton(R.string.OK, null)
                            .show();
                }
                break;
            }
        }
        // As a Function1 the callback must return a value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
