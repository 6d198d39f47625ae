/*
 * Presents a MapBuilder2 as a set: kind 0 acts as its entry set, any other kind as its key set.
 * Size, emptiness and clear go straight to the map, and removals write through to it after
 * checkIsMutable. Adding is never supported in either kind. Membership of an entry needs both its
 * key and its value to match.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapCollectionView extends SizedSet {
    public final MapBuilder2 map;
    /**
     * 0 selects entry-set behaviour; every other value selects key-set behaviour.
     */
    public final int kind;

    public MapCollectionView(MapBuilder2 map, int kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int computeSize() {
        switch (this.kind) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }

    @Override
    public final boolean add(Object object) {
        switch (this.kind) {
            case 0:
                ((Map.Entry) object).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection objectCollection) {
        var kind = this.kind;
        // A null collection fails here with NullPointerException rather than with
        // UnsupportedOperationException.
        objectCollection.getClass();
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object object) {
        int i = this.kind;
        var mapBuilder2 = this.map;
        switch (i) {
            case 0:
                // Anything that is not a Map.Entry is reported absent.
                boolean result = false;
                if (object instanceof Map.Entry) {
                    var entry = (Map.Entry) object;
                    int index = mapBuilder2.findIndex(entry.getKey());
                    if (index >= 0) {
                        var values = mapBuilder2.values;
                        values.getClass();
                        // Both key and value must match, with nulls compared safely; with a map of
                        // a=1, an entry a=1 is contained but a=2 is not.
                        result = SpeedUtils.equalsNullable(values[index], entry.getValue());
                    }
                }
                return result;
            default:
                // Key-set kind: membership is plain key lookup.
                return mapBuilder2.containsKey(object);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        var kind = this.kind;
        switch (kind) {
            case 0:
                collection.getClass();
                // The entry-set check is delegated to the map as a whole instead of testing
                // entries one at a time.
                return this.map.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                this.map.getClass();
                // The iterator kind passed matches this view's kind, so it walks the same backing
                // map in the same mode.
                return new MapEntryIterator(this.map, 0);
            default:
                this.map.getClass();
                return new MapEntryIterator(this.map, 1);
        }
    }

    @Override
    public final boolean remove(Object object) {
        var i = this.kind;
        var mapBuilder2 = this.map;
        switch (i) {
            case 0:
                if (!(object instanceof Map.Entry)) {
                    return false;
                }
                var entry = (Map.Entry) object;
                // Mutability is checked before the lookup, so it runs even when the entry is
                // absent.
                mapBuilder2.checkIsMutable();

                int size = mapBuilder2.findIndex(entry.getKey());
                if (size < 0) {
                    return false;
                }

                var values = mapBuilder2.values;
                values.getClass();
                // Removes only when the stored value equals the entry's value; with a=1 stored,
                // removing a=2 returns false and leaves the map unchanged.
                if (SpeedUtils.equalsNullable(values[size], ((Map.Entry)object).getValue())) {
                    mapBuilder2.removeAt(size);
                    return true;
                }
                return false;

            default:
                // Key-set removal deletes the whole mapping for that key, whatever its value.
                mapBuilder2.checkIsMutable();
                int index = mapBuilder2.findIndex(object);
                if (index < 0) {
                    return false;
                }
                mapBuilder2.removeAt(index);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection objectCollection) {
        int i = this.kind;
        var mapBuilder2 = this.map;
        objectCollection.getClass();
        switch (i) {
            case 0:
                // The mutability check comes before the superclass walks the elements, so a
                // failing check stops it before anything is removed.
                mapBuilder2.checkIsMutable();
                return super.removeAll(objectCollection);
            default:
                mapBuilder2.checkIsMutable();
                return super.removeAll(objectCollection);
        }
    }

    @Override
    public final boolean retainAll(Collection objectCollection) {
        int i = this.kind;
        var mapBuilder2 = this.map;
        objectCollection.getClass();
        switch (i) {
            case 0:
                mapBuilder2.checkIsMutable();
                return super.retainAll(objectCollection);
            default:
                mapBuilder2.checkIsMutable();
                return super.retainAll(objectCollection);
        }
    }
}
