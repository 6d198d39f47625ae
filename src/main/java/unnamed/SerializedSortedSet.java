/*
 * Serialized form of a sorted set that holds only its comparator and its elements. On
 * deserialization, readResolve rebuilds an ImmutableSortedSet from them, so readers get the set
 * instead of this holder.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedSet;

import java.io.Serializable;
import java.util.Comparator;

public final class SerializedSortedSet implements Serializable {

    private static final long serialVersionUID = 0L;

    public final Object[] elements;
    public final Comparator comparator;

    public SerializedSortedSet(Comparator comparator, Object[] elements) {
        this.comparator = comparator;
        this.elements = elements;
    }

    public Object readResolve() {
        // The builder orders the elements by the stored comparator and keeps one of any elements
        // that compare equal.
        ImmutableSortedSet.Builder collection = new ImmutableSortedSet.Builder(this.comparator);
        collection.add(this.elements);
        return collection.build();
    }
}
