/*
 * Provides one iterator class for four kinds of source, and the constructor records which one in
 * kind: 0 for a HashArrayMappedTrieMap, 1 for an ArrayWrapper read through reflection, 2 for an
 * IndexedSequence and 3 for a HashArrayMappedTrieSet. For kinds 0, 2 and 3, position counts up
 * from 0 to a limit read once at construction. hasNext and next branch on kind, and remove throws
 * for every kind.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class IndexedIterator implements Iterator {
    public final int kind;
    public final Iterable source;
    // For an ArrayWrapper source, limit is the cursor and position holds the array length.
    public int position;
    public int limit;

    public IndexedIterator(ArrayWrapper source) {
        this.kind = 1;
        this.source = source;
        // java.lang.reflect.Array accepts any array type, so primitive arrays work too, and
        // Array.get returns their elements boxed.
        this.position = Array.getLength(source.array);
        this.limit = 0;
    }

    public IndexedIterator(HashArrayMappedTrieSet source) {
        this.kind = 3;
        this.source = source;
        this.position = 0;
        // count() is read only here, so elements added to the set afterwards are not reached by
        // this iterator.
        this.limit = source.count();
    }

    public IndexedIterator(HashArrayMappedTrieMap source) {
        this.kind = 0;
        this.source = source;
        this.position = 0;
        this.limit = source.size();
    }

    public IndexedIterator(IndexedSequence source) {
        this.kind = 2;
        this.source = source;
        this.position = 0;
        this.limit = source.count();
    }

    @Override
    public final boolean hasNext() {
        boolean result;
        switch (this.kind) {
            case 0:
                // Indexes run from 0 to limit minus 1: a limit of 3 yields 0, 1 and 2, and then
                // this returns false.
                if (this.position < this.limit) {
                    return true;
                }
                return false;
            case 1:
                if (this.limit < this.position) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            case 2:
                if (this.position < this.limit) {
                    return true;
                }
                return false;
            case 3:
                if (this.position < this.limit) {
                    return true;
                }
                return false;
            default:
                if (this.position < this.limit) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        Object obj = null;
        switch (this.kind) {
            case 0: {
                HashArrayMappedTrieMap map = (HashArrayMappedTrieMap) this.source;
                int index = this.position;
                if (index < this.limit) {
                    // The cursor advances before the element is read, so if elementAt throws, that
                    // index is still consumed.
                    this.position = index + 1;
                    obj = map.elementAt(index);
                } else {
                    SessionEventTransformer.throwNoSuchElement();
                }
                return obj;
            }
            case 1:
                // hasNext does the bound check; the cursor advances only after Array.get has
                // returned.
                if (hasNext()) {
                    obj = Array.get(((ArrayWrapper) this.source).array, this.limit);
                    this.limit++;
                } else {
                    SessionEventTransformer.throwNoSuchElement();
                }
                return obj;
            case 2: {
                IndexedSequence sequence = (IndexedSequence) this.source;
                int index = this.position;
                if (index < this.limit) {
                    this.position = index + 1;
                    obj = sequence.get(index);
                } else {
                    SessionEventTransformer.throwNoSuchElement();
                }
                return obj;
            }
            // Kind 3, the set, is handled by this default branch.
            default: {
                HashArrayMappedTrieSet set = (HashArrayMappedTrieSet) this.source;
                int index = this.position;
                if (index < this.limit) {
                    this.position = index + 1;
                    obj = set.get(index);
                } else {
                    SessionEventTransformer.throwNoSuchElement();
                }
                return obj;
            }
        }
    }

    @Override
    public final void remove() {
        // Removal is rejected for every kind.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            case 3:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
