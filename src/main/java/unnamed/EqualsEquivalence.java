/*
 * Equivalence that delegates to the objects' own equals and hashCode, kept as one serializable
 * singleton.
 */
package unnamed;

import java.io.Serializable;

public final class EqualsEquivalence extends EquivalenceBase implements Serializable {
    public static final EqualsEquivalence INSTANCE = new EqualsEquivalence();
    private static final long serialVersionUID = 1;

    /**
     * Deserialization returns the shared INSTANCE, so copies never appear.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override // unnamed.EquivalenceBase
    public final boolean equivalent(Object obj, Object obj2) {
        // The first argument must be non-null, since equals is called on it.
        return obj.equals(obj2);
    }

    @Override // unnamed.EquivalenceBase
    public final int hash(Object obj) {
        return obj.hashCode();
    }

    public EqualsEquivalence() {
        super(0);
    }
}
