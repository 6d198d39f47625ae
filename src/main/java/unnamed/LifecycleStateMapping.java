/*
 * Maps each Lifecycle.State ordinal to a fixed case number from 1 to 5 for use in switch
 * statements; a state without an entry stays 0.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateMapping {
   public static final int[] SWITCH_MAP;

   static {
      // Sized by values() so every ordinal is a valid index. For example,
      // SWITCH_MAP[RESUMED.ordinal()] ends up as 3.
      int[] cases = new int[Lifecycle.State.values().length];
      // a constant may be missing at runtime, so each lookup is guarded
      try {
         cases[Lifecycle.State.CREATED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[Lifecycle.State.STARTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[Lifecycle.State.RESUMED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[Lifecycle.State.DESTROYED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[Lifecycle.State.INITIALIZED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      SWITCH_MAP = cases;
   }
}
