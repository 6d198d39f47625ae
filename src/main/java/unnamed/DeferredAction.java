/*
 * Wraps a task as a Runnable that runs it directly, and can post a DelayedRunnable for itself to
 * the main thread. State starts as PENDING, and the constructor builds a CancelableFuture around
 * this instance with a Callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredAction implements Runnable {
    public final Task task;
    public volatile TaskState state;
    public final AtomicBoolean started;
    public final AtomicBoolean cancelled;
    public final CancelableFuture future;
    public static Handler handler;

    public DeferredAction(Task task) {
        this.task = task;
        this.state = TaskState.PENDING;
        this.started = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
        Callback callback = new Callback(0, this);
        this.future = new CancelableFuture(this, callback);
    }

    public void post(Object input) {
        Handler handlerToUse;

        // The main-thread handler is created once and shared by all instances.
        synchronized (DeferredAction.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handlerToUse = handler;
        }

        // The handler is bound to the main looper, so the DelayedRunnable runs on the main thread
        // whichever thread called post.
        handlerToUse.post(new DelayedRunnable(this, 8, input));
    }

    @Override
    public void run() {
        // Runs the task on the calling thread and changes neither state nor the two flags.
        task.execute();
    }
}
