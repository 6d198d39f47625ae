/*
 * Job listener that cancels a ResumableContinuation when its job is cancelled, unless the
 * continuation's delegate handles the cancellation itself.
 */
package unnamed;

public final class JobCancellationHandler extends JobListenerNode {
    public final ResumableContinuation continuation;

    public JobCancellationHandler(ResumableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean handlesCancellation() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        JobHandle job = getJob();
        ResumableContinuation cont = this.continuation;
        Throwable exception = cont.getCancellationException(job);
        boolean cancellable;
        // An inactive continuation is always cancelled. An active one is cancelled only when its
        // CancellationPolicy delegate does not handle the exception, and dispose runs only if
        // cancel left it inactive.
        if (!cont.isActive()) {
            cancellable = true;
        } else {
            CancellationPolicy cp = (CancellationPolicy) cont.delegate;
            cancellable = !cp.handles(exception);
        }
        if (cancellable) {
            cont.cancel(exception);
            if (!cont.isActive()) {
                cont.dispose();
            }
        }
    }
}
