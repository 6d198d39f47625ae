/*
 * Supplies a value for its GeneratedDescriptor. Kind 0 asks the descriptor's generator to create
 * one, and any other kind computes one with DescriptorUtils from the descriptor and its type
 * parameters.
 */
package unnamed;

public final class ValueProvider2 implements ValueSupplier {
   public final int kind;
   public final GeneratedDescriptor owner;

   public ValueProvider2(GeneratedDescriptor owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         GeneratedDescriptor descriptor = this.owner;
         Object value = descriptor.generator.create();
         return value;
      default:
         GeneratedDescriptor target = this.owner;
         TypeDescriptor[] typeParameters = (TypeDescriptor[])target.typeParameters.getValue();
         return DescriptorUtils.compute(target, typeParameters);
      }
   }
}
