/*
 * Holds a mutable list of points that starts empty; equality, hashing and the text form all derive
 * from that list alone, so two runs with equal point lists compare equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PointRun {
   public final List points;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PointRun)) {
         return false;
      } else {
         PointRun run = (PointRun) other;
         if (!Intrinsics.areEqual(this.points, run.points)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Uses only the list, matching equals so equal runs hash alike.
    */
   @Override
   public final int hashCode() {
      return points.hashCode();
   }

   @Override
   public final String toString() {
      return "Run(pts=" + points + ")";
   }

   public PointRun() {
      ArrayList list = new ArrayList();
      this.points = list;
   }
}
