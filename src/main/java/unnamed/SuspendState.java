/*
 * Coroutine frame for ContinuationRunner whose fields keep values saved across a suspension.
 * invokeSuspend stores the incoming result and calls ContinuationRunner.execute again with this
 * frame, so work resumes at the step recorded in label.
 */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendState extends ContinuationImpl {
   public final ContinuationRunner runner;
   public Object result;
   public int label;
   public Object savedFirst;
   public Object savedSecond;
   public int savedIndex;
   public boolean savedFlag;
   public Serializable savedKey;
   public PendingResult savedPending;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this state as being resumed
      this.label |= Integer.MIN_VALUE;
      return ContinuationRunner.execute(this.runner, false, this);
   }

   public SuspendState(ContinuationRunner runner, Continuation parent) {
      super(parent);
      this.runner = runner;
   }
}
