/*
 * Cancel handler bound to a job handle: tryCancel asks the continuation to cancel itself through
 * cancelSafely, and onCancelled afterwards passes that continuation to the handle's release.
 */
package unnamed;

public final class CancellableResume extends CancelHandler implements Cancellable {
    public final JobHandle resumer;

    public CancellableResume(JobHandle jobHandle) {
        this.resumer = jobHandle;
    }

    @Override // unnamed.Cancellable
    public final boolean tryCancel(Throwable th) {
        return getContinuation().cancelSafely(th);
    }

    @Override // unnamed.CancelHandler
    public final boolean isCancellable() {
        return true;
    }

    @Override // unnamed.CancelHandler
    public final void onCancelled(Throwable th) {
        // Runs after cancellation has happened, not when it is requested, so release receives a
        // continuation that is already cancelled.
        this.resumer.release(getContinuation());
    }
}
