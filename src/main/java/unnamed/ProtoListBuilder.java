package unnamed;

/**
 * Adds no members beyond ProtoBuilderBase and only passes message to its constructor.
 */
public final class ProtoListBuilder extends ProtoBuilderBase {
   public ProtoListBuilder(ProtoMessageBase message) {
      super(message);
   }
}
