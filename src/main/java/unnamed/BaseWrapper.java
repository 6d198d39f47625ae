/*
 * Protobuf-lite builder that starts from the given message through the base Builder constructor.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class BaseWrapper extends GeneratedMessageLite.Builder {
    public BaseWrapper(GeneratedMessageLite baseMsg) {
        super(baseMsg);
    }
}
