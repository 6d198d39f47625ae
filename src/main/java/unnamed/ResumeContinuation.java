/*
 * Continuation frame that stores a resumed result and hands itself back to its owning state
 * machine.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
    public Object result;

    public int label;

    public ResumeContinuation(StateMachine owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits unchanged, then re-enters
        // owner.resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }

    public final StateMachine owner;

    public StateMachine stateMachine;
}
