/*
 * Routes a completion signal to a ResultListener4: an exception goes to onError, and otherwise the
 * stored result goes to onResult. When waitForResult is set, onComplete first starts a thread
 * running a DispatchRunnable built from the source and a latch. It then blocks the calling thread
 * for a bounded time before it reports.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class AwaitingResultCallback implements ResultCallback {
    public final ReportSender source;
    public final ResultListener4 callback;
    public final ResultValue result;
    public final boolean waitForResult;

    public AwaitingResultCallback(ReportSender source, ResultListener4 callback, boolean waitForResult, ResultValue result) {
        this.source = source;
        this.callback = callback;
        this.waitForResult = waitForResult;
        this.result = result;
    }

    @Override
    public void onComplete(Exception e) {
        if (e != null) {
            callback.onError(e);
        } else if (waitForResult) {
            // Run the source's work on its own thread and wait up to two seconds for it,
            // restoring the interrupt status if the wait was interrupted.
            CountDownLatch responseMonitor = new CountDownLatch(1);
            Thread t = new Thread(new DispatchRunnable(source, 21, responseMonitor));
            t.start();
            ExecutorService executor = Dispatchers.executor;
            boolean interrupted = false;
            try {
                // The deadline is fixed once, so each retry after an interrupt waits only for the
                // time left; 2000000000 ns is two seconds.
                long deadline = System.nanoTime() + 2000000000L;
                long waitTime = 2000000000L;
                while (true) {
                    try {
                        // The boolean from await is not checked, so onResult follows a timeout
                        // just as it follows a countdown.
                        responseMonitor.await(waitTime, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ignore) {
                        interrupted = true;
                    }
                    waitTime = deadline - System.nanoTime();
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            callback.onResult(result);
        } else {
            callback.onResult(result);
        }
    }
}
