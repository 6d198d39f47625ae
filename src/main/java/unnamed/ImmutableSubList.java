/*
 * Presents size elements of a backing ImmutableList, starting at offset, as a list of its own.
 * Each index is checked against size and then shifted by offset before the backing list is read.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList list;
    public final transient int offset;
    public final transient int size;

    public ImmutableSubList(ImmutableList list, int offset, int size) {
        this.list = list;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // Bounds are checked against this view's size and then shifted: with offset 3, subList(1,
        // 4) becomes list.subList(4, 7).
        SpeedUtils.checkRangeBounds(fromIndex, toIndex, this.size);
        ImmutableList immutableList = this.list;
        int start = this.offset;
        return immutableList.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final Object get(int index) {
        SpeedUtils.checkIndex(index, this.size);
        return this.list.get(index + this.offset);
    }

    @Override
    public final Object[] internalArray() {
        return this.list.internalArray();
    }

    @Override
    public final int internalOffset() {
        // The offsets add up through nesting; with a backing offset of 2 and an offset of 3, reads
        // start at array index 5.
        return this.list.internalOffset() + this.offset;
    }

    @Override
    public final int internalEnd() {
        // The end is exclusive: with a backing offset of 2, an offset of 3 and a size of 4, the
        // range covers indexes 5 to 8.
        return this.list.internalOffset() + this.offset + this.size;
    }
}
