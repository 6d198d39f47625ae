/*
 * Pairs a View with a map of captured values and a list of transitions. Two instances are equal
 * when they hold the very same View instance and equal maps; the transitions list plays no part in
 * equals, hashCode or toString.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final ArrayList transitions = new ArrayList();
    public final View view;
    public final HashMap values = new HashMap<>();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues transitionValues = (TransitionValues) obj;
        return this.view == transitionValues.view && this.values.equals(transitionValues.values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The hex tag in the header comes from hashCode, so it changes as entries are put into
        // values.
        String header = ("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n") + "    view = " + this.view + "\n";
        HashMap map = this.values;
        String result = header.concat("    values:");
        for (String key : (Set<String>) map.keySet()) {
            // Each entry is indented and ends with a newline.
            result = result + "    " + key + ": " + map.get(key) + "\n";
        }
        return result;
    }
}
