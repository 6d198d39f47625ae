/*
 * Immutable number with a display label, equal only when both value and label match; toString
 * yields just the label.
 */
package unnamed;

public final class LabeledValue {
   public final String label;
   public final double value;

   public LabeledValue(double value, String label) {
      this.value = value;
      this.label = label;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LabeledValue) {
            LabeledValue that = (LabeledValue)other;
            // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which
            // keeps equals consistent with Double.hashCode.
            if (Double.compare(this.value, that.value) == 0 && this.label.equals(that.label)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int valueHash = Double.hashCode(this.value);
      return this.label.hashCode() + valueHash * 31;
   }

   @Override
   public final String toString() {
      return this.label;
   }
}
