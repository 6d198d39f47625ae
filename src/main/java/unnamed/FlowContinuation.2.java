package unnamed;

public final class FlowContinuation extends Continuation2 {
   public int label;
   public Object result;
   public final SuspendFlow flow;

   public FlowContinuation(SuspendFlow flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object resume(Object result) {
      // Stores the result and sets label's sign bit before re-entering flow.invoke with this
      // continuation.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.invoke(null, this);
   }
}
