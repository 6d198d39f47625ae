/*
 * Builds a lookup from MetricKind ordinal to case numbers 1 to 3 for DURATION, DISTANCE and
 * CALORIES; other kinds keep 0, and missing constants are skipped.
 */
package unnamed;

public abstract class MetricMapping {
   public static final int[] $SwitchMap$unnamed$MetricType;

   static {
      int[] values = new int[MetricKind.values().length];
      try {
         values[MetricKind.DURATION.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         values[MetricKind.DISTANCE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         values[MetricKind.CALORIES.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$MetricType = values;
   }
}
