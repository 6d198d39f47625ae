/*
 * Thin subclass of InsetsAnimationHandler whose constructors only forward to the superclass.
 */
package unnamed;

public final class DefaultFragment extends InsetsAnimationHandler {
   public DefaultFragment() {
   }

   public DefaultFragment(InsetsSnapshot insets) {
      super(insets);
   }
}
