/*
 * size() returns the subclass's computeSize; subclasses also supply the iterator that AbstractSet
 * needs.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set {
   public SizedSet() {
   }

   @Override
   public final int size() {
      return this.computeSize();
   }

   public abstract int computeSize();

   public SizedSet(int ignored) {
   }
}
