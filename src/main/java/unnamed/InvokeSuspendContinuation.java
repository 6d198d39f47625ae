/*
 * Holds the resume state for SuspendHost.run. o stores the incoming result, sets the sign bit of
 * stateFlags and calls run again with this object as the last argument and null for the other two.
 */
package unnamed;

public final class InvokeSuspendContinuation extends nx
{
	public Object result;
	public HostArgument context;
	public String tag;
	public int stateFlags;
	public final SuspendHost owner;

	public InvokeSuspendContinuation(SuspendHost owner, lx completion)
	{
		super(completion);
		this.owner = owner;
	}

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspending call.
        this.stateFlags |= Integer.MIN_VALUE;
        return SuspendHost.run(owner, null, null, this);
    }
}
