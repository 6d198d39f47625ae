/*
 * Serialized form of a MapBuilder2 map. writeExternal writes a zero flags byte, the entry count
 * and then each key followed by its value; readExternal reads that layout back through a new
 * builder; readResolve returns the built map instead of this wrapper.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

public final class SerializedMap implements Externalizable {
    private static final long serialVersionUID = 0;
    public MapBuilder2 map;

    /**
     * Java serialization calls this after readExternal, so callers receive the map itself.
     */
    private final Object readResolve() {
        return this.map;
    }

    @Override // java.io.Externalizable
    public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // getClass() throws NullPointerException when input is null, before anything is read.
        input.getClass();
        byte version = input.readByte();
        // Any flags byte other than 0 is rejected before the count is read.
        if (version != 0) {
            throw new InvalidObjectException(StringUtils.prefixValue(version, "Unsupported flags value: "));
        }
        int size = input.readInt();
        if (size >= 0) {
            MapBuilder2 builder = new MapBuilder2(size);
            for (int i = 0; i < size; i++) {
                Object key = input.readObject();
                Object value = input.readObject();
                builder.put(key, value);
            }
            this.map = builder.build();
            return;
        }
        Preconditions.checkSize(size, "Illegal size value: ");
    }

    @Override // java.io.Externalizable
    public final void writeExternal(ObjectOutput output) throws IOException {
        output.getClass();
        // The 0 written here is the only flags value that readExternal accepts.
        output.writeByte(0);
        output.writeInt(this.map.size);
        for (Map.Entry entry : (Iterable<Map.Entry>) (MapCollectionView) this.map.entrySet()) {
            output.writeObject(entry.getKey());
            output.writeObject(entry.getValue());
        }
    }
}
