/*
 * A Map.Entry that reads and writes one index of the map's array m. Keys sit at even positions and
 * values at odd ones, and l gives the live entry count. Nothing is copied, so the entry always
 * reflects whatever the map holds at that index when it is read. An index outside 0 to l-1 reads
 * as a null key and value but makes setValue throw.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry {
	public final ha map;
	public final int index;

	public ArrayMapEntry(ha map, int index) {
		this.map = map;
		this.index = index;
	}

	@Override // java.util.Map.Entry
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Map.Entry)) {
			return false;
		}
		Map.Entry entry = (Map.Entry) obj;
		return i63.f(getKey(), entry.getKey()) && i63.f(getValue(), entry.getValue());
	}

	@Override // java.util.Map.Entry
	public final Object getKey() {
		ha map = this.map;
		int i = this.index;
		int size = map.l;
		Object[] array = map.m;
		if (i >= 0) {
			if (i < size) {
				// Key slot is index times two, e.g. index 3 reads m[6].
				return array[i << 1];
			}
		} else {
			map.getClass();
		}
		return null;
	}

	@Override // java.util.Map.Entry
	public final Object getValue() {
		ha map = this.map;
		int i = this.index;
		int size = map.l;
		Object[] array = map.m;
		if (i < 0) {
			map.getClass();
			return null;
		}
		if (i >= size) {
			return null;
		}
		// Value slot follows its key, e.g. index 3 reads m[7].
		int i3 = (i << 1) + 1;
		// Negative only if the shift overflows for an index of 2^30 or more.
		if (i3 < 0) {
			return null;
		}
		return array[i3];
	}

	@Override // java.util.Map.Entry
	public final int hashCode() {
		Object key = getKey();
		int hashCode = key != null ? key.hashCode() : 0;
		Object value = getValue();
		// Follows the Map.Entry contract: key hash XOR value hash, with null counting as 0.
		return hashCode ^ (value != null ? value.hashCode() : 0);
	}

	@Override // java.util.Map.Entry
	public final Object setValue(Object obj) {
		ha map = this.map;
		int i = this.index;
		int size = map.l;
		Object[] array = map.m;
		// Unlike the getters, writing outside the live range throws rather than returning null.
		if (i < 0 || i >= size) {
			throw new IndexOutOfBoundsException();
		}
		int i3 = (i << 1) + 1;
		// The previous value is returned, as Map.Entry.setValue requires.
		Object obj2 = i3 < 0 ? null : array[i3];
		map.m[i3] = obj;
		return obj2;
	}
}
