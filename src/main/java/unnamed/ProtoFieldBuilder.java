/*
 * Builder whose getName reads the name from its message, cast to ProtoNameMessage.
 */
package unnamed;

public final class ProtoFieldBuilder extends ProtoBuilderBase {
   public final String getName() {
      return ((ProtoNameMessage) this.message).getName();
   }

   public ProtoFieldBuilder(ProtoMessageBase message) {
      super(message);
   }
}
