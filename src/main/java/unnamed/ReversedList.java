/*
 * Presents forwardList in reverse order without copying it: index i maps to forward index size - 1
 * - i, while size, contains and isPartial delegate unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

// Reversed view over a read-only list.
public final class ReversedList extends ReadOnlyList {
    public final transient ReadOnlyList forwardList;

    public ReversedList(ReadOnlyList forwardList) {
        this.forwardList = forwardList;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object o) {
        return this.forwardList.contains(o);
    }

    @Override
    public final boolean isPartial() {
        return this.forwardList.isPartial();
    }

    @Override // java.util.List
    public final Object get(int i) {
        ReadOnlyList forwardList = this.forwardList;
        // Bounds are checked against the forward size before mapping; with size 5, index 0 reads
        // forward index 4.
        IndexChecks.checkElementIndex(i, forwardList.size());
        return forwardList.get((forwardList.size() - 1) - i);
    }

    @Override // java.util.List
    public final int indexOf(Object o) {
        ReadOnlyList forwardList = this.forwardList;
        // The first match in reverse order is the last match going forward, so indexOf uses
        // lastIndexOf; forward index 3 in size 5 becomes 1. lastIndexOf mirrors this with indexOf.
        int lastIndexOf = forwardList.lastIndexOf(o);
        if (lastIndexOf >= 0) {
            return (forwardList.size() - 1) - lastIndexOf;
        }
        return -1;
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object o) {
        ReadOnlyList forwardList = this.forwardList;
        int indexOf = forwardList.indexOf(o);
        if (indexOf >= 0) {
            return (forwardList.size() - 1) - indexOf;
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ReadOnlyList unreverse() {
        // Unreversing gives back the wrapped list itself.
        return this.forwardList;
    }

    @Override // java.util.List
    public final ReadOnlyList subList(int i, int i2) {
        ReadOnlyList forwardList = this.forwardList;
        IndexChecks.checkPositionIndexes(i, i2, forwardList.size());
        // Reversed range [i, i2) covers forward range [size - i2, size - i); with size 5,
        // subList(1, 3) takes forward 2 to 4, and unreverse() is applied to that slice.
        return forwardList.subList(forwardList.size() - i2, forwardList.size() - i).unreverse();
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.forwardList.size();
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
