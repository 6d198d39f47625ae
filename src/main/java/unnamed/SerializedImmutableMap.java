/*
 * Serialized form of ImmutableMap. The constructor copies entries into parallel key and value
 * arrays in iteration order, and readResolve rebuilds an immutable map from them after
 * deserialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public final class SerializedImmutableMap implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Object[] keys;
    public final Object[] values;

    public SerializedImmutableMap(ImmutableMap map) {
        // Both arrays are sized from the same map, so index i pairs each key with its value.
        this.keys = new Object[map.size()];
        this.values = new Object[map.size()];
        int i = 0;
        for (Map.Entry entry : map.entrySet()) {
            this.keys[i] = entry.getKey();
            this.values[i] = entry.getValue();
            ++i;
        }
    }

    /**
     * Java serialization calls readResolve and uses its result in place of this holder.
     */
    public final Object readResolve() {
        Object object;
        // The fields are declared as arrays, so their runtime type is checked through Object.
        if ((Object) this.keys instanceof ImmutableSet) {
            ImmutableSet keys = (ImmutableSet) (Object) this.keys;
            ValueResult values = (ValueResult) (Object) this.values;
            ImmutableMapBuilder builder = new ImmutableMapBuilder(keys.size());
            Iterator iterator = keys.iterator();
            Iterator valueIterator = values.iterator();
            // The value iterator is advanced in step with the keys, so it needs at least as many
            // values as keys.
            while (iterator.hasNext())
                builder.put(iterator.next(), valueIterator.next());

            object = builder.build(true);
        } else {
            // For keys [a, b] and values [1, 2], the loop puts a→1 and then b→2 before building.
            ImmutableMapBuilder mapBuilder = new ImmutableMapBuilder(this.keys.length);
            for (int i = 0; i < this.keys.length; ++i) {
                mapBuilder.put(this.keys[i], this.values[i]);
            }
            object = mapBuilder.build(true);
        }
        return object;
    }
}
