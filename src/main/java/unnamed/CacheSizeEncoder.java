/*
 * Serializes cache size stats by writing the current and maximum byte counts as long fields tagged
 * 1 and 2 through a tagged writer. Both field descriptors are built once, in the static block, and
 * reused for every encode.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheSizeEncoder implements ObjectEncoder {
    public static final CacheSizeEncoder INSTANCE;
    public static final FieldDescriptor currentCacheSizeKey;
    public static final FieldDescriptor maxCacheSizeKey;

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        CacheSizeStats option = (CacheSizeStats) value;
        TaggedWriter objectEncoderContext = (TaggedWriter) writer;
        objectEncoderContext.writeLong(CacheSizeEncoder.currentCacheSizeKey, option.currentCacheSizeBytes);
        objectEncoderContext.writeLong(CacheSizeEncoder.maxCacheSizeKey, option.maxCacheSizeBytes);
    }

    static {
        INSTANCE = new CacheSizeEncoder();
        AlertDialogBuilder builder = AlertDialogBuilder.builder();
        // Field number 1 tags the current size, and the maximum size gets 2 below.
        builder.fieldNumber = 1;
        FieldTag fieldDescriptorFactory = builder.build();
        // Each descriptor gets an unmodifiable copy of a map from FieldTagType to its tag, so its
        // field number cannot change after class initialization.
        HashMap unModifmap = new HashMap();
        unModifmap.put(FieldTagType.class, fieldDescriptorFactory);
        currentCacheSizeKey = new FieldDescriptor("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap(unModifmap)));
        builder = AlertDialogBuilder.builder();
        builder.fieldNumber = 2;
        fieldDescriptorFactory = builder.build();
        unModifmap = new HashMap();
        unModifmap.put(FieldTagType.class, fieldDescriptorFactory);
        maxCacheSizeKey = new FieldDescriptor("maxCacheSizeBytes", Collections.unmodifiableMap( new HashMap(unModifmap)));
    }
}
