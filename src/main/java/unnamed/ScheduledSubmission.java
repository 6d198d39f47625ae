/*
 * Holds a task with its delay and time unit. On schedule, it wraps the task with the given
 * listener, hands it to the owner's scheduled executor and returns that executor's future. Kind 0
 * treats the task as a Runnable and any other kind as a Callable, so a task of the wrong type
 * fails with ClassCastException only at schedule time.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledSubmission implements Scheduler {
    public final Object task;
    public final long time;
    public final TimeUnit unit;
    public final int kind;
    public final SchedulerOwner owner;

    public ScheduledSubmission(SchedulerOwner schedulerOwner, Object obj, long j, TimeUnit timeUnit, int i) {
        this.kind = i;
        this.owner = schedulerOwner;
        this.task = obj;
        this.time = j;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(ClickListener clickListener) {
        switch (this.kind) {
            case 0:
                RunnableTask runnableTask = new RunnableTask(this.owner, (Runnable) this.task, clickListener, 1);
                return this.owner.executor.schedule(runnableTask, this.time, this.unit);
            default:
                CallableTask callableTask = new CallableTask(0, this.owner, (Callable) this.task, clickListener);
                return this.owner.executor.schedule(callableTask, this.time, this.unit);
        }
    }
}
