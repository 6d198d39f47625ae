/*
 * A values view over map y91 that never holds data of its own. Queries, clearing and removals go
 * straight to the map, and the size comes from the map's field t. Adding a bare value is refused
 * because it has no key. Every removal path calls the map's c() before changing anything, and
 * iteration uses a v91 built over the map with argument 2.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayMapValues extends AbstractCollection implements Collection {
	public final y91 backingMap;

	public ArrayMapValues(y91 backingMap) {
		this.backingMap = backingMap;
	}

	@Override // java.util.AbstractCollection, java.util.Collection
	public final boolean add(Object obj) {
		// A value alone carries no key, so it cannot be inserted.
		throw new UnsupportedOperationException();
	}

	@Override // java.util.AbstractCollection, java.util.Collection
	public final boolean addAll(Collection collection) {
		// A null collection fails with NullPointerException before the unsupported-operation
		// error.
		collection.getClass();
		throw new UnsupportedOperationException();
	}

	@Override // java.util.AbstractCollection, java.util.Collection
	public final void clear() {
		this.backingMap.clear();
	}

	@Override // java.util.AbstractCollection, java.util.Collection
	public final boolean contains(Object obj) {
		return this.backingMap.containsValue(obj);
	}

	@Override // java.util.AbstractCollection, java.util.Collection
	public final boolean isEmpty() {
		return this.backingMap.isEmpty();
	}

	@Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
	public final Iterator iterator() {
		y91 map = this.backingMap;
		map.getClass();
		return new v91(map, 2);
	}

	@Override // java.util.AbstractCollection, java.util.Collection
	public final boolean remove(Object obj) {
		y91 map = this.backingMap;
		map.c();
		int i3 = map.h(obj);
		// A negative index from h means no matching value, so nothing is removed.
		if (i3 < 0) {
			return false;
		}
		// Only the first matching value found by h is removed. Later duplicates stay.
		map.k(i3);
		return true;
	}

	@Override // java.util.AbstractCollection, java.util.Collection
	public final boolean removeAll(Collection collection) {
		collection.getClass();
		this.backingMap.c();
		// AbstractCollection.removeAll walks iterator() and removes through it, so removals reach
		// the map via v91.
		return super.removeAll(collection);
	}

	@Override // java.util.AbstractCollection, java.util.Collection
	public final boolean retainAll(Collection collection) {
		collection.getClass();
		this.backingMap.c();
		return super.retainAll(collection);
	}

	@Override // java.util.AbstractCollection, java.util.Collection
	public final int size() {
		// The size comes straight from the map's t, so it changes as the map changes.
		return this.backingMap.t;
	}
}
