/*
 * Writes a custom attribute to a tagged writer as two fields, key first and then value. The input
 * must be a CustomAttribute and the writer a TaggedWriter, or the casts throw ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class CustomAttributeEncoder implements ObjectEncoder {
    public static final CustomAttributeEncoder INSTANCE = new CustomAttributeEncoder();
    public static final FieldDescriptor KEY = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE = FieldDescriptor.of("value");

    @Override
    public final void encode(Object input, Object writer) throws IOException {
        AttributeSource data = (AttributeSource)input;
        TaggedWriter writerObj = (TaggedWriter)writer;
        writerObj.writeObject(KEY, ((CustomAttribute)data).key);
        writerObj.writeObject(VALUE, ((CustomAttribute)data).value);
    }
}
