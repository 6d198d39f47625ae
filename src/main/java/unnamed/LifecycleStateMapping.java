package unnamed;

public abstract class LifecycleStateMapping {
   public static final int[] SWITCH_MAP;

   static {
      // Sized by the runtime enum, so any constant not set below maps to 0, the default case.
      int[] cases = new int[LifecycleState.values().length];
      // a constant may be missing at runtime, so each lookup is guarded
      try {
         cases[LifecycleState.CREATED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleState.STARTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleState.RESUMED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleState.DESTROYED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleState.INITIALIZED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      // Case numbers 1 to 5 follow the listed order, not the ordinals.
      SWITCH_MAP = cases;
   }
}
