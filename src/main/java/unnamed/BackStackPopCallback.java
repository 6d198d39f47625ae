/*
 * Handles the prepareBackStackState step for the fragment manager it wraps. When the manager's
 * list d has entries, its last entry is taken as a BackStackRecord, and U receives the caller's
 * records and isRecordPop lists; the boolean U returns becomes the result. When d is empty the
 * result is false. A second pass runs only when both the manager's list n and records are
 * non-empty.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BackStackPopCallback implements BackStackHandler {
    public final androidx.fragment.app.d fragmentManager;

    public BackStackPopCallback(androidx.fragment.app.d fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override // unnamed.BackStackHandler
    public final boolean prepareBackStackState(ArrayList records, ArrayList isRecordPop) {
        boolean result;
        androidx.fragment.app.d manager = this.fragmentManager;
        ArrayList listeners = manager.n;
        if (androidx.fragment.app.d.K(2)) {
            Log.v("FragmentManager", "FragmentManager has the following pending actions inside of prepareBackStackState: " + manager.a);
        }
        // An empty d only logs and sets the result to false; the pass over n below still runs if
        // records is non-empty.
        if (manager.d.isEmpty()) {
            Log.i("FragmentManager", "Ignoring call to start back stack pop because the back stack is empty.");
            result = false;
        } else {
            ArrayList backStack = manager.d;
            BackStackRecord record = (BackStackRecord) backStack.get(backStack.size() - 1);
            // The chosen record is stored in h before U runs, and x is set on the fragment of each
            // of its operations, skipping null fragments.
            manager.h = record;
            Iterator it = record.ops.iterator();
            while (it.hasNext()) {
                androidx.fragment.app.b fragment = ((FragmentOperation2) it.next()).fragment;
                if (fragment != null) {
                    fragment.x = true;
                }
            }
            result = manager.U(records, isRecordPop, -1, 0);
        }
        if (!listeners.isEmpty() && records.size() > 0) {
            ((Boolean) isRecordPop.get(records.size() - 1)).getClass();
            // The fragments of every record are merged into a LinkedHashSet, so a fragment shared
            // by several records appears once, in first-seen order.
            Set fragments = new LinkedHashSet();
            Iterator it2 = records.iterator();
            while (it2.hasNext()) {
                fragments.addAll(androidx.fragment.app.d.F((BackStackRecord) it2.next()));
            }
            Iterator it3 = listeners.iterator();
            while (it3.hasNext()) {
                Object listener = it3.next();
                if (listener == null) {
                    Iterator fragmentIterator = fragments.iterator();
                    if (fragmentIterator.hasNext()) {
                        androidx.fragment.app.b fragment = (androidx.fragment.app.b) fragmentIterator.next();
                        throw null;
                    }
                } else {
                    // The first non-null entry of n ends the method here, returning the same
                    // result.
                    Logger2.logUnhandled();
                    return result;
                }
            }
        }
        return result;
    }
}
