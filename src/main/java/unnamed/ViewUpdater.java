/*
 * Dispatches value-change and disable events to one of two targets chosen by type. Type 0 casts
 * the target to h; any other type forwards each event to every listener registered in a
 * SelectionFragment. Both methods branch the same way, so the type and the target class must match
 * or the cast fails.
 */
package unnamed;

import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.datepicker.h;

import java.util.Iterator;

public final class ViewUpdater {
    public final int type;
    public final androidx.fragment.app.b target;

    public ViewUpdater(int i, androidx.fragment.app.b baseQuickAdapter) {
        this.type = i;
        this.target = baseQuickAdapter;
    }

    public final void update(Object value) {
        switch (this.type) {
            case 0:
                h hVar = (h) this.target;
                hVar.q0(hVar.m0());
                // Z0 is enabled only when the selector's l field is non-null.
                hVar.Z0.setEnabled(((SingleDateSelector) hVar.l0()).l != null);
                return;
            default:
                // Each listener is itself a ViewUpdater, so a forwarded event can fan out again
                // through nested SelectionFragments.
                Iterator<ViewUpdater> it = ((SelectionFragment) this.target).listeners.iterator();
                while (it.hasNext()) {
                    ViewUpdater onViewChangedListener = (ViewUpdater) it.next();
                    onViewChangedListener.update(value);
                }
                return;
        }
    }

    public final void disable() {
        switch (this.type) {
            case 0:
                ((h) this.target).Z0.setEnabled(false);
                return;
            default:
                // Mirrors update: type 0 only disables Z0, and any other type passes disable to
                // every registered listener.
                SelectionFragment selectionFragment = ((SelectionFragment) this.target);
                Iterator<ViewUpdater> it = selectionFragment.listeners.iterator();
                while (it.hasNext()) {
                    ViewUpdater onViewChangedListener = (ViewUpdater) it.next();
                    onViewChangedListener.disable();
                }
                return;
        }
    }
}
