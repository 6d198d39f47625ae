/*
 * Coroutine context element, registered under the shared Key, that carries a fixed label.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class CoroutineName extends AbstractCoroutineContextElement {
    public static final Locale2 Key = new Locale2(1);
    public final String label;

    /* ── lifecycle ── */

    public CoroutineName() {
        super(Key);
        this.label = "Room Invalidation Tracker Refresh";
    }

    /* ── equality & hashing ── */

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashing depend only on the label, and since every instance gets the same
        // label, any two instances are equal.
        if (this == obj) return true;
        if (!(obj instanceof CoroutineName)) return false;
        return SpeedUtils.equalsNullable(this.label, ((CoroutineName) obj).label);
    }

    @Override
    public final int hashCode() {
        return this.label.hashCode();
    }

    /* ── presentation ── */

    @Override
    public final String toString() {
        return "CoroutineName(" + this.label + ")";
    }
}
