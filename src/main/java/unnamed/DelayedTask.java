/*
 * Posts this task's DelayedRunnable on one main-looper Handler that every instance shares.
 * postDelayed2 cancels any pending post before posting again, so each task has at most one post
 * queued, and it stamps scheduledAt with the wall-clock time. cancel zeroes the stamp, and
 * isScheduled reports whether the stamp is nonzero.
 */
package unnamed;

import android.os.Handler;

public abstract class DelayedTask {
    public final AppContext owner;
    public final DelayedRunnable runnable;
    public volatile long scheduledAt;
    public static volatile MainThreadHandler2 handler;

    public DelayedTask(AppContext appContext) {
        ChartUtils.checkNotNull(appContext);
        this.owner = appContext;
        this.runnable = new DelayedRunnable(this, 22, appContext);
    }

    public final void postDelayed2(long l) {
        this.cancel();
        // A negative delay only cancels and posts nothing, and a delay of zero posts for the
        // looper's next pass.
        if (l >= 0L) {
            AppContext appContext = this.owner;
            appContext.getClock().getClass();
            this.scheduledAt = System.currentTimeMillis();
            if (!this.getHandler().postDelayed((Runnable)this.runnable, l)) {
                DevLogger logger = appContext.getMonitor().warn;
                Object object2 = l;
                // Handler.postDelayed returns false when the looper is quitting, and that case is
                // logged together with the requested delay.
                logger.log("Failed to schedule delayed post. time", object2);
            }
        }
    }

    public final boolean isScheduled() {
        long l = this.scheduledAt;
        boolean bl = true;
        if (l == 0L) {
            bl = false;
        }
        return bl;
    }

    public abstract void run();

    public final void cancel() {
        this.scheduledAt = 0L;
        this.getHandler().removeCallbacks((Runnable)this.runnable);
    }

    public final Handler getHandler() {
        // The volatile static is read once without a lock, and only callers that find it null
        // synchronize on the class and check it again, so concurrent first calls still create one
        // handler.
        MainThreadHandler2 current = handler;
        if (current != null) {
            return current;
        }
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new MainThreadHandler2(this.owner.getContext().getMainLooper(), 2);
            }
            return (Handler)handler;
        }
    }
}
