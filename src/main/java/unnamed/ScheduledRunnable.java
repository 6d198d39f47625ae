package unnamed;

/**
 * A cd0 built with a time in nanos. When it runs, it passes request to target.H. Its text form
 * appends the target to the base description.
 */
public final class ScheduledRunnable extends cd0
{
	public final bn target;
	public final ed0 request;

	public ScheduledRunnable(ed0 request, long nanos, bn target)
    {
		super(nanos);
		this.request = request;
		this.target = target;
	}

	@Override
	public final void run()
    {
		this.target.H(this.request);
	}

    @Override
    public final String toString()
    {
        return super.toString() + this.target;
    }
}
