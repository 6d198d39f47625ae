/*
 * Encoder variant chosen by type: type 1 writes a Map.Entry to a TaggedWriter as two fields, the
 * key under MAP_KEY and the value under MAP_VALUE, while every other type throws EncodingException
 * naming the value's class.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int type;
    public MapEntryEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object upstream) throws IOException {
        switch (type) {
            case 0:
                // The message calls getClass on value, so a null value raises NullPointerException
                // instead.
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry)value;
                TaggedWriter encoder = (TaggedWriter)upstream;
                encoder.writeObject(FieldDescriptors.MAP_KEY, entry.getKey());
                encoder.writeObject(FieldDescriptors.MAP_VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
