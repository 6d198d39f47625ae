/*
 * Builder for a GeneratedMessageLite message, created from the message it starts from.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class ProtoBuilderWrapper extends GeneratedMessageLite.Builder {
    public ProtoBuilderWrapper(GeneratedMessageLite protoMessageBase) {
        super(protoMessageBase);
    }
}
