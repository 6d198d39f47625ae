/*
 * Loading this class sets FLAGS to zero and calls Initializer.instance.ensureInitialized().
 */
package unnamed;

public abstract class Flags {
   public static final int FLAGS;

   static {
      FLAGS = 0;
      Initializer.instance.ensureInitialized();
   }
}
