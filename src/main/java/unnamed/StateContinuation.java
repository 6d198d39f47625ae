/*
 * Continuation frame for a StateOwner suspend function. invokeSuspend stores the resumed value,
 * flags resultState, and calls owner.resume with a null first argument and itself.
 */
package unnamed;

public final class StateContinuation extends ContinuationBase {

	public Object result;

	public int resultState;

	public final StateOwner owner;

	public StateOwner stateHolder;

	public StateContinuation(StateOwner stateOwner, ContinuationBase continuation) {
		this.owner = stateOwner;
		super(continuation);
		return;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		// Sign bit flags the state machine as resumed
		this.resultState |= Integer.MIN_VALUE;
		return this.owner.resume(null, this);
	}
}
