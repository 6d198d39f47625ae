package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

/**
 * Builder over the given message; adds nothing beyond GeneratedMessageLite.Builder.
 */
public final class ContextBridge extends GeneratedMessageLite.Builder {
    public ContextBridge(GeneratedMessageLite message) {
        super(message);
    }
}
