/*
 * Pairs a TimedTask time value with a TaskRunnable. run delegates to the task, and toString
 * appends the task to the parent's text.
 */
package unnamed;

public final class DelayedRunnable2 extends TimedTask {

    public final TaskRunnable task;

    public DelayedRunnable2(long time, TaskRunnable task) {
        super(time);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
