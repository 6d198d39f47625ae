/*
 * Key-value store whose entries are copied into a HashMap at construction, offering typed string
 * lookups and value equality. Object[] values are compared element by element, so two maps holding
 * equal arrays match. A shared EMPTY instance is built once when the class loads.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableDataMap {
    public static final ImmutableDataMap EMPTY;
    public final HashMap values;

    static {
        ImmutableDataMap empty = new ImmutableDataMap(new LinkedHashMap());
        Closeables.register(empty);
        EMPTY = empty;
    }

    public final String getString(String str) {
        Object obj = values.get(str);
        if (obj instanceof String) {
            return (String) obj;
        }
        // Returns null both for a missing key and for a value that is not a String.
        return null;
    }

    public final boolean containsString(String key) {
        Object value = values.get(key);
        // A key mapped to null counts as absent here, as does a value of any other type.
        return value != null && String.class.isAssignableFrom(value.getClass());
    }

    public ImmutableDataMap(ImmutableDataMap dataMap) {
        // getClass() forces a NullPointerException on a null argument; the entries are then
        // copied, so later changes to the source map do not reach this instance.
        dataMap.getClass();
        values = new HashMap(dataMap.values);
    }

    public ImmutableDataMap(LinkedHashMap linkedHashMap) {
        linkedHashMap.getClass();
        this.values = new HashMap(linkedHashMap);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class must match exactly; instanceof is not enough.
        if (obj != null && ImmutableDataMap.class.equals(obj.getClass())) {
            HashMap hashMap = ((ImmutableDataMap) obj).values;
            Set<String> keySet = values.keySet();
            if (SpeedUtils.equalsNullable(keySet, hashMap.keySet())) {
                for (String str : keySet) {
                    Object obj2 = values.get(str);
                    Object obj3 = hashMap.get(str);
                    // If either side is null, both must be null. Two arrays are compared with
                    // deepEquals; a pair where only one side is an array falls through to equals.
                    if (obj2 != null && obj3 != null) {
                        if (obj2 instanceof Object[]) {
                            if (obj3 instanceof Object[]) {
                                if (!ArrayUtils.deepEquals((Object[]) obj2, (Object[]) obj3)) {
                                    return false;
                                }
                                continue;
                            }
                        }
                        if (!obj2.equals(obj3)) {
                            return false;
                        }
                    } else if (obj2 != obj3) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Object[]) {
                // Arrays hash by content to stay consistent with deepEquals in equals, and key
                // hash XOR value hash mirrors Map.Entry.hashCode. Summing makes the total
                // independent of the HashMap's iteration order.
                i += Objects.hashCode(entry.getKey()) ^ Arrays.deepHashCode((Object[]) value);
            } else {
                i += entry.hashCode();
            }
        }
        return i * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Data {");
        return StringBuilderUtils.appendAndBuild(sb, CollectionUtils.joinToString(values.entrySet(), null, null, null, new EntryFormatter(1), 31), "}");
    }
}
