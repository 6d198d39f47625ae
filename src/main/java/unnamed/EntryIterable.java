/*
 * Abstract collection whose iterator() returns a new IndexedIterator built over this collection.
 */
package unnamed;

import java.util.Iterator;

public abstract class EntryIterable extends BaseCollection {
    private static final long serialVersionUID = 1;

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }
}
