/*
 * Widget that holds its children in an array, with childCount marking how many are live.
 */
package unnamed;

import java.util.ArrayList;

public abstract class WidgetContainer extends ConstraintWidget {
   public ConstraintWidget[] children = new ConstraintWidget[4];
   public int childCount = 0;

   public void reset() {
   }

   /**
    * Adds every child to state.constraints once, skipping any already present, before any child is
    * passed to TaskAwaiter.addChild with the orientation and list.
    */
   public final void collectChildren(int orientation, SolverState state, ArrayList list) {
      int index = 0;

      for (int childIndex = 0; childIndex < this.childCount; ++childIndex) {
         ConstraintWidget child = this.children[childIndex];
         ArrayList constraints = state.constraints;
         if (!constraints.contains(child)) {
            constraints.add(child);
         }
      }

      for (; index < this.childCount; ++index) {
         TaskAwaiter.addChild(this.children[index], orientation, list, state);
      }

   }
}
