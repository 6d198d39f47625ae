package unnamed;

import android.util.Pair;

public final class IntPair extends Pair {
   // Two pairs are equal when they hold the same values in either order.
   @Override
   public final boolean equals(Object o) {
      if (o instanceof IntPair) {
         IntPair ip = (IntPair) o;
         // This pair's values must be non-null Integers or the cast and call throw; the other
         // pair's values may be anything.
         if ((((Integer) this.first).equals(ip.first) && ((Integer) this.second).equals(ip.second)) || (((Integer) this.first).equals(ip.second) && ((Integer) this.second).equals(ip.first))) {
            return true;
         }
      }
      return false;
   }

   public IntPair(Object a, Object b) {
      super(a, b);
   }
}
