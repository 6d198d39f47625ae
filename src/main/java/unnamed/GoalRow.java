/*
 * Keeps a goal row as a list of variables, each carrying a nine-slot strength vector in its values
 * array. updateFromRow substitutes a defining row into the goal by merging or writing scaled
 * vectors and dropping entries that cancel to zero. addVariable and removeVariable keep the list
 * and each variable's isInGoal flag in step, and pickPivot scans the list to return one variable
 * or null. The shared tmp accessor is pointed at one variable at a time, so its variable field
 * changes on every call that uses it.
 */
package unnamed;

import java.util.Arrays;

public final class GoalRow extends ArrayRow {
   /**
    * Reusable accessor; each method sets its variable field before reading or writing values
    * through it.
    */
   public DataMapBuilder tmp;
   /**
    * Only indices below size are live entries.
    */
   public SolverVariable[] variables;
   public int size;
   /**
    * Scratch buffer; whenever variables grows, it is reallocated at twice the new length.
    */
   public SolverVariable[] sorted;

   // Chooses the lexicographically smallest negative strength vector among the variables not avoided.
   @Override
   public final SolverVariable pickPivot(boolean[] avoid) {
      // Index into variables of the best candidate so far, or -1 until one qualifies.
      int pivot = -1;

      candidates:
      for (int index = 0; index < this.size; ++index) {
         SolverVariable[] variables = this.variables;
         SolverVariable candidate = variables[index];
         if (!avoid[candidate.id]) {
            DataMapBuilder accessor = this.tmp;
            accessor.variable = candidate;
            // Slots are compared from 8 down to 0, so slot 8 is the most significant.
            int slot = 8;
            // With no pivot yet, a candidate qualifies only if its highest non-zero slot is
            // negative; all-zero vectors and positive-leading vectors are skipped.
            if (pivot == -1) {
               while (true) {
                  if (slot < 0) {
                     continue candidates;
                  }

                  float value = ((SolverVariable) accessor.variable).values[slot];
                  if (value > 0.0F) {
                     continue candidates;
                  }

                  if (value < 0.0F) {
                     break;
                  }

                  --slot;
               }
            } else {
               // Against the current pivot the first differing slot decides: a smaller value
               // replaces the pivot, while a larger value or a full tie keeps the earlier one. For
               // example, a pivot with slot 8 = 0 and slot 7 = -1 loses to a candidate with slot 8
               // = 0 and slot 7 = -2.
               SolverVariable current = variables[pivot];

               while (true) {
                  if (slot >= 0) {
                     float currentValue = current.values[slot];
                     float value = ((SolverVariable) accessor.variable).values[slot];
                     if (value == currentValue) {
                        --slot;
                        continue;
                     }

                     if (value < currentValue) {
                        break;
                     }
                  }

                  continue candidates;
               }
            }

            pivot = index;
         }
      }

      // Null when every variable is avoided or none has a negative leading slot.
      if (pivot == -1) {
         return null;
      } else {
         return this.variables[pivot];
      }
   }

   @Override
   public final boolean isEmpty() {
      return this.size == 0;
   }

   @Override
   public final void updateFromRow(LinearSystem system, ArrayRow definition, boolean removeFromDefinition) {
      // The definition row's own variable supplies the vector to substitute; if it has none, the
      // goal is left unchanged.
      SolverVariable variable = definition.variable;
      if (variable == null) {
         return;
      }

      float[] source = variable.values;
      WeightedVariableRow row = definition.variables;
      int count = row.size();

      for (int index = 0; index < count; ++index) {
         SolverVariable target = row.getVariable(index);
         float weight = row.getWeightAt(index);
         DataMapBuilder accessor = this.tmp;
         accessor.variable = target;
         // A variable already in the goal gets source*weight added slot by slot, and a slot whose
         // magnitude falls under 1e-4 is snapped to 0. If all nine slots end at 0, the variable is
         // dropped; for example, a previous value of -0.5 plus 1*0.5 gives 0.
         if (target.isInGoal) {
            int allZero = 1;

            for (int slot = 0; slot < 9; ++slot) {
               float[] values = ((SolverVariable) accessor.variable).values;
               float previous = values[slot];
               if (Math.abs(values[slot] = source[slot] * weight + previous) < 1.0E-4F) {
                  ((SolverVariable) accessor.variable).values[slot] = 0.0F;
               } else {
                  allZero = 0;
               }
            }

            if (allZero != 0) {
               ((GoalRow) accessor.row).removeVariable((SolverVariable) accessor.variable);
            }
         } else {
            // A variable not yet in the goal has its vector overwritten rather than added to, with
            // source*weight and the same 1e-4 snapping, before it joins the goal.
            for (int slot = 0; slot < 9; ++slot) {
               float value = source[slot];
               if (value != 0.0F) {
                  float scaled = value * weight;
                  if (Math.abs(scaled) < 1.0E-4F) {
                     scaled = 0.0F;
                  }

                  ((SolverVariable) accessor.variable).values[slot] = scaled;
               } else {
                  ((SolverVariable) accessor.variable).values[slot] = 0.0F;
               }
            }

            this.addVariable(target);
         }

         float constant = this.constant;
         this.constant = definition.constant * weight + constant;
      }

      // The substituted variable itself then leaves the goal, because its definition now stands in
      // for it.
      this.removeVariable(variable);
   }

   /**
    * Appends the variable, then sets isInGoal and registers this row with the variable through
    * addToRow.
    */
   public final void addVariable(SolverVariable variable) {
      int newSize = this.size + 1;
      SolverVariable[] current = this.variables;
      // When full, capacity doubles (for example 4 to 8) and sorted is resized to twice that (16).
      if (newSize > current.length) {
         SolverVariable[] grown = Arrays.copyOf(current, current.length * 2);
         this.variables = grown;
         this.sorted = Arrays.copyOf(grown, grown.length * 2);
      }

      SolverVariable[] variables = this.variables;
      int count = this.size;
      variables[count] = variable;
      if ((this.size = count + 1) > 1 && variables[count].id > variable.id) {
         int copyIndex = 0;
         int total;
         SolverVariable[] sorted;

         while (true) {
            total = this.size;
            sorted = this.sorted;
            if (copyIndex >= total) {
               break;
            }

            sorted[copyIndex] = this.variables[copyIndex];
            ++copyIndex;
         }

         Arrays.sort(sorted, 0, total, new EntryComparator(7));

         for (int index = 0; index < this.size; ++index) {
            this.variables[index] = this.sorted[index];
         }
      }

      variable.isInGoal = true;
      variable.addToRow(this);
   }

   /**
    * Finds the first entry identical to the variable, shifts the later entries left by one,
    * shrinks size and clears isInGoal. An absent variable leaves both the row and its flag
    * untouched.
    */
   public final void removeVariable(SolverVariable variable) {
      for (int index = 0; index < this.size; ++index) {
         if (this.variables[index] == variable) {
            int count;

            while (true) {
               count = this.size;
               if (index >= count - 1) {
                  break;
               }

               SolverVariable[] variables = this.variables;
               int next = index + 1;
               variables[index] = variables[next];
               index = next;
            }

            --count;
            this.size = count;
            variable.isInGoal = false;
            return;
         }
      }

   }

   /**
    * Lists the constant and then each variable as rendered through the tmp accessor, which is left
    * pointing at the last variable.
    */
   @Override
   public final String toString() {
      DataMapBuilder accessor = this.tmp;
      String text = " goal -> (" + this.constant + ") : ";

      for (int index = 0; index < this.size; ++index) {
         accessor.variable = this.variables[index];
         text = text + accessor + " ";
      }

      return text;
   }

   public GoalRow(LocationSource cache) {
      super(cache);
   }
}
