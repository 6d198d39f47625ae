/*
 * Growable list of primitive floats that boxes values only at the List interface. Live values sit
 * in elements[0, size), and spare capacity beyond size is left unused. Every mutating method calls
 * checkMutable first. Structural changes move data with System.arraycopy, and inserts into a full
 * array grow capacity by about half. equals and hashCode compare float bit patterns, while indexOf
 * and contains use primitive ==.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractMutableList implements RandomAccess, MutableListContract, SizedCollection {
    /**
     * Shared zero-length array, reused by copyWithCapacity(0) so it never allocates for an empty
     * copy.
     */
    public static final float[] EMPTY = new float[0];
    /**
     * Shared empty instance built with isMutable false, so its mutators fail in checkMutable.
     */
    public static final FloatArrayList EMPTY_LIST = new FloatArrayList(EMPTY, 0, false);
    /**
     * May be longer than size; slots at index size and above hold no list values.
     */
    public float[] elements;
    public int size;

    public FloatArrayList(float[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public void add(int index, Object value) {
        // Casting and unboxing here means a non-Float argument throws ClassCastException and null
        // throws NullPointerException, before any mutation.
        float value2 = (Float) value;
        checkMutable();
        // index equal to size is allowed and appends at the end.
        if (index < 0 || index > this.size) {
            Errors.indexOutOfBounds(Messages.indexMessage(this.size, index, (byte) 13, "Index:", ", Size:"));
        } else {
            int i = this.size;
            // With spare room, the tail [index, size) shifts right by one in place to open the
            // slot.
            if (i < this.elements.length) {
                System.arraycopy(this.elements, index, this.elements, index + 1, i - index);
            } else {
                // A full array grows to max(len*3/2+1, 10): length 0 grows to 10, and length 10
                // grows to 16.
                float[] copyOf = new float[Math.max(((this.elements.length * 3) / 2) + 1, 10)];
                // The copy is done in two parts, the head before index and the tail after it, so
                // the gap at index is left for the new value.
                System.arraycopy(this.elements, 0, copyOf, 0, index);
                System.arraycopy(this.elements, index, copyOf, index + 1, this.size - index);
                this.elements = copyOf;
            }
            this.elements[index] = value2;
            this.size++;
            this.modCount++;
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        checkMutable();
        Objects.requireNonNull(collection);
        // Other collection types go through the base class's generic path; only FloatArrayList
        // gets the bulk array copy below.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList collection2 = (FloatArrayList) collection;
        if (collection2.size == 0) {
            return false;
        }
        // Space left below Integer.MAX_VALUE is compared with the incoming count, so the sum in
        // newSize cannot overflow.
        int i = Integer.MAX_VALUE - this.size;
        int i2 = collection2.size;
        if (i < i2) {
            throw new OutOfMemoryError();
        }
        int newSize = this.size + collection2.size;
        // Unlike add, this grows to exactly newSize with no spare room.
        if (newSize > this.elements.length) {
            float[] elements = this.elements;
            float[] copyOf = Arrays.copyOf(elements, newSize);
            this.elements = copyOf;
        }
        System.arraycopy(collection2.elements, 0, this.elements, this.size, collection2.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    @Override
    public FloatArrayList copyWithCapacity(int capacity) {
        if (capacity >= this.size) {
            // The copy is always mutable whatever this list's flag is, and a zero capacity reuses
            // EMPTY.
            float[] copy = capacity == 0 ? EMPTY : Arrays.copyOf(this.elements, capacity);
            return new FloatArrayList(copy, this.size, true);
        }
        // A capacity smaller than size is rejected, since the copy has to hold every live value.
        ArgumentErrors.illegalArgument();
        return null;
    }

    public void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            Errors.indexOutOfBounds(Messages.indexMessage(this.size, index, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override
    public boolean contains(Object value) {
        return indexOf(value) != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatArrayList)) {
            return super.equals(other);
        }
        FloatArrayList that = (FloatArrayList) other;
        if (this.size != that.size) {
            return false;
        }
        for (int index = 0; index < this.size; ++index) {
            // Bit-pattern comparison makes NaN equal to NaN and 0.0f differ from -0.0f.
            if (Float.floatToIntBits(this.elements[index]) != Float.floatToIntBits(that.elements[index])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        for (int index = 0; index < this.size; ++index) {
            // Same 31-multiplier scheme as List.hashCode, using each float's bit pattern, which is
            // also what Float.hashCode returns.
            hashCode = (hashCode * 31) + Float.floatToIntBits(this.elements[index]);
        }

        return hashCode;
    }

    @Override
    public int indexOf(Object value) {
        // Anything that is not a Float, null included, is never found.
        if (!(value instanceof Float)) {
            return -1;
        }
        float f = (Float) value;
        int count = this.size;
        for (int index = 0; index < count; index++) {
            // Primitive == means NaN never matches, while 0.0f and -0.0f match each other, which
            // differs from equals.
            if (this.elements[index] == f) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public Object remove(int index) {
        checkMutable();
        checkIndex(index);
        float oldValue = this.elements[index];
        // The shift is skipped when the last element is removed, since nothing follows it.
        if (index < this.size - 1) {
            System.arraycopy(this.elements, index + 1, this.elements, index, (this.size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(oldValue);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        checkMutable();
        if (toIndex < fromIndex) {
            Errors.indexOutOfBounds("toIndex < fromIndex");
            return;
        }
        // The tail from toIndex moves down to fromIndex, e.g. size 8, range 2 to 5 copies elements
        // 5..7 into 2..4 and leaves size 5.
        System.arraycopy(this.elements, toIndex, this.elements, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public Object set(int index, Object value) {
        float f = (Float) value;
        checkMutable();
        checkIndex(index);
        float oldValue = this.elements[index];
        this.elements[index] = f;
        return oldValue;
    }

    @Override
    public int size() {
        return this.size;
    }

    /**
     * Appends at size and grows with the same 3/2+1, minimum 10, rule as add(int, Object).
     */
    @Override
    public boolean add(Object value) {
        float value2 = (Float) value;
        checkMutable();
        if (this.size == this.elements.length) {
            float[] copyOf = new float[Math.max(((this.elements.length * 3) / 2) + 1, 10)];
            System.arraycopy(this.elements, 0, copyOf, 0, this.size);
            this.elements = copyOf;
        }
        float[] fArr = this.elements;
        int i = this.size;
        this.size = i + 1;
        fArr[i] = value2;
        return true;
    }
}
