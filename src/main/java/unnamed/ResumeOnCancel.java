/*
 * Cancellation handler that resumes the wrapped continuation with Unit whatever the cause;
 * isHandlerRequired returns false.
 */
package unnamed;

public final class ResumeOnCancel extends CancelHandler {
    public final CancellableContinuation continuation;

    public ResumeOnCancel(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onCancelled(Throwable cause) {
        continuation.resume(Unit.INSTANCE);
    }

    @Override
    public boolean isHandlerRequired() {
        return false;
    }
}
