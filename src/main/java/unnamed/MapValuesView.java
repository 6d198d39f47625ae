/*
 * A live view of a ValueMap's values: size, emptiness, membership and clear all go straight to the
 * map, and iteration runs a MapValuesIterator over that same map, so the view always reflects the
 * map's current contents.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection {
    public final ValueMap map;

    public MapValuesView(ValueMap map) {
        super();
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapValuesIterator(this.map, 2);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
