/*
 * Presents a list as a reversed view that can be written through: reads, writes, inserts and
 * removals map each index to its mirrored place in the backing list, and changes show in both.
 * Element indexes i map to size-1-i, while insertion and iterator positions map to size-i.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReversedList2 extends AbstractList {
    public final List backingList;

    public ReversedList2(List list) {
        list.getClass();
        this.backingList = list;
    }

    /**
     * Maps a gap between elements, valid from 0 to size inclusive. With size 4, position 0 becomes
     * backing position 4, the end, and position 4 becomes 0.
     */
    public final int toReversedIndex(int i) {
        int size = this.backingList.size();
        IndexChecks.checkPositionIndex(i, size);
        return size - i;
    }

    @Override
    public final void add(int i, Object obj) {
        this.backingList.add(toReversedIndex(i), obj);
    }

    @Override
    public final void clear() {
        this.backingList.clear();
    }

    @Override
    public final Object get(int i) {
        List list = this.backingList;
        int size = list.size();
        IndexChecks.checkElementIndex(i, size);
        // With size 4, index 0 reads backing index 3 and index 3 reads backing index 0.
        return list.get((size - 1) - i);
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final ListIterator listIterator(int i) {
        // The backing iterator starts at the mirrored gap and is wrapped in ReversedIterator.
        return new ReversedIterator(this, this.backingList.listIterator(toReversedIndex(i)));
    }

    @Override
    public final Object remove(int i) {
        List list = this.backingList;
        int size = list.size();
        IndexChecks.checkElementIndex(i, size);
        return list.remove((size - 1) - i);
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Clearing the reversed sub-view removes the matching backing range.
        subList(i, i2).clear();
    }

    @Override
    public final Object set(int i, Object obj) {
        List list = this.backingList;
        int size = list.size();
        IndexChecks.checkElementIndex(i, size);
        return list.set((size - 1) - i, obj);
    }

    @Override
    public final int size() {
        return this.backingList.size();
    }

    @Override
    public final List subList(int i, int i2) {
        List list = this.backingList;
        IndexChecks.checkPositionIndexes(i, i2, list.size());
        // A reversed range [i, i2) covers backing range [size-i2, size-i). With size 5, [1, 3)
        // becomes backing [2, 4), which is then reversed again.
        return CoroutineLauncher.reversedView(list.subList(toReversedIndex(i2), toReversedIndex(i)));
    }
}
