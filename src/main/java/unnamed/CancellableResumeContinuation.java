/*
 * Resumes a cancellable continuation using an atomic decision flag shared through decisionUpdater.
 * resumeWith simply forwards to resume. If the flag is still 0, resume records the resume by
 * swapping it to 2. If the flag is 1, it dispatches the unwrapped result to the intercepted
 * delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancellableResumeContinuation extends CancellableContinuationBase {

	public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(
			CancellableResumeContinuation.class, "_decision$volatile");

	private volatile int _decision$volatile;

	@Override
	public final void resumeWith(Object result) {
		resume(result);
	}

	@Override
	public final void resume(Object result)
	{
		AtomicIntegerFieldUpdater updater;
		// Records the resume unless a decision was already taken
		do
		{
			updater = CancellableResumeContinuation.decisionUpdater;
			int current = updater.get(this);

			// If the compare-and-set loses a race, the flag is read again. A value of 1 dispatches
			// at once, and any other non-zero value only logs a warning.
			if (current != 0)
			{
				if (current == 1)
				{
					ContinuationUtils.dispatchResume(AtomicHelper.intercepted(this.delegate),
							AppUtils.unwrapValue(result));
					return;
				}
				Logger2.warn("Already resumed");
				return;
			}
		}
		while (!updater.compareAndSet(this, 0, 2));
	}

	public CancellableResumeContinuation(lx delegate, yx context) {
		super(delegate, context);
	}
}
