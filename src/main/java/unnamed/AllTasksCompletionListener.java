/*
 * Counts success, failure and cancellation callbacks from a fixed number of tasks, all under one
 * lock. When the three counts first add up to the total, it completes the shared source with an
 * exception, a cancellation or a null result.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class AllTasksCompletionListener implements OnSuccessListener, FailureListener, Disposable {
    public final int totalTaskCount;
    public final Task4 completionSource;
    public final Object lock;
    public int successCount;
    public int failureCount;
    public int cancelledCount;
    /**
     * Holds only the most recent failure, because each onFailure overwrites the earlier exception.
     */
    public Exception exception;
    public boolean cancelled;

    public AllTasksCompletionListener(final int totalTaskCount, final Task4 completionSource) {
        super();

        this.lock = new Object();
        this.totalTaskCount = totalTaskCount;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            ++this.cancelledCount;
            this.cancelled = true;
            this.checkCompletion();
        }
    }

    // Completes the source once every underlying task has reported back.
    public final void checkCompletion() {
        // Nothing happens until every task has reported; with 3 tasks, 2 successes plus 1 failure
        // make 3 and complete the source. Each callback calls this while holding lock.
        if (successCount + failureCount + cancelledCount != totalTaskCount) {
            return;
        }

        // A failure wins over a cancellation. If any task failed, the source gets an
        // ExecutionException with the failure count and the last exception as its cause, even when
        // other tasks were cancelled.
        if (exception != null) {
            completionSource.setException(
                    new ExecutionException(
                            failureCount
                                    + " out of "
                                    + totalTaskCount
                                    + " underlying tasks failed",
                            exception));
        } else if (cancelled) {
            completionSource.setCancelled();
        } else {
            completionSource.setResult(null);
        }

    }

    @Override
    public final void onSuccess(Object object) {
        synchronized (lock) {
            ++successCount;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        synchronized (lock) {
            ++failureCount;
            exception = e;
            checkCompletion();
        }
    }
}
