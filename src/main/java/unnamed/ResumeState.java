/*
 * Continuation frame keeping a saved key and iterator plus a step label. Resuming stores the input
 * and re-enters LoopRunner.resume with this frame.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class ResumeState extends ContinuationBase {
   public Object input;
   public int label;
   public Serializable key;
   public Iterator iterator;

   @Override
   public final Object resumeStep(Object input) {
      this.input = input;
      // the sign bit marks this state as being resumed
      this.label |= Integer.MIN_VALUE;
      return LoopRunner.resume(null, null, this);
   }

   public ResumeState(ContinuationHandle parent) {
      super(parent);
   }
}
