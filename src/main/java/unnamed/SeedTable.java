/*
 * Holds a fixed two-element long array set when the class is first loaded.
 */
package unnamed;

import androidx.collection.MutableScatterMap;

public abstract class SeedTable {
   public static final long[] values;

   static {
      values = new long[]{-9187201950435737345L, -1L};
      new MutableScatterMap(0);
   }
}
