/*
 * A serializable, immutable pair of two nullable objects, compared by value one component at a
 * time. Serializing it succeeds only if both components are serializable.
 */
package unnamed;

import java.io.Serializable;

public final class Pair2 implements Serializable {
   public final Object first;
   public final Object second;

   public Pair2(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Pair2)) {
         return false;
      } else {
         Pair2 pair = (Pair2)other;
         // The first components are compared before the second, each through
         // SpeedUtils.equalsNullable.
         if(!SpeedUtils.equalsNullable(this.first, pair.first)) {
            return false;
         } else {
            return SpeedUtils.equalsNullable(this.second, pair.second);
         }
      }
   }

   @Override
   public int hashCode() {
      int firstHash;
      if(this.first == null) {
         firstHash = 0;
      } else {
         firstHash = this.first.hashCode();
      }

      int secondHash;
      if(this.second == null) {
         secondHash = 0;
      } else {
         secondHash = this.second.hashCode();
      }

      // A null component counts as 0. A first hash of 1 and a second hash of 2 give 1*31+2 = 33,
      // while a null first with a second of 2 gives 2.
      return firstHash * 31 + secondHash;
   }

   @Override
   public String toString() {
      return "(" + this.first + ", " + this.second + ")";
   }
}
