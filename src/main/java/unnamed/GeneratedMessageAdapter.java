/*
 * Builder for a protobuf-lite message, passing the given message straight to
 * GeneratedMessageLite.Builder.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class GeneratedMessageAdapter extends GeneratedMessageLite.Builder
{
    public GeneratedMessageAdapter(final GeneratedMessageLite protoMessageBase)
    {
        super(protoMessageBase);
    }
}
