/*
 * Continuation frame for a ResultOwner suspend function. It stores the resumed value and flags
 * label, then re-enters ResultOwner.resume with itself.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationBase {

	public Object result;

	public int label;

	public final ResultOwner owner;

	public ContinuationWrapper2(ResultOwner resultOwner, ContinuationBase continuation) {
		super(continuation);
		this.owner = resultOwner;
		return;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		// Sign bit flags the state machine as resumed
		this.label |= Integer.MIN_VALUE;
		return ResultOwner.resume(this.owner, this);
	}
}
