/*
 * Relays child add and remove events from the given CoordinatorLayout to the listener held in its
 * field B, and skips the relay when B is null. On removal it calls q(2) on the layout before the
 * relayed callback runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Set once; both callbacks read B at event time, so a listener assigned to B later is still
     * picked up.
     */
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorHierarchyListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener listener = coordinatorLayout.B;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout layout = coordinatorLayout;
        layout.q(2);

        ViewGroup.OnHierarchyChangeListener listener = layout.B;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
