package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

/**
 * Adds no members beyond GeneratedMessageLite.Builder and only passes message to its constructor.
 */
public final class ProtoListBuilder extends GeneratedMessageLite.Builder {
   public ProtoListBuilder(GeneratedMessageLite message) {
      super(message);
   }
}
