package unnamed;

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
        SortedSetBuilder collection = new SortedSetBuilder(this.comparator);
        collection.add(this.elements);
        return collection.build();
    }
}
