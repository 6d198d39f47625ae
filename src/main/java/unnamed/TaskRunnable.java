/*
 * Runs a wrapped task and forwards its outcome to the ResultHandler held in the completer's
 * target; the mode decides whether a failure is also rethrown and whether success is reported.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final ClickListener completer;
    public final Runnable task;

    public TaskRunnable(Runnable runnable, ClickListener clickListener, int i) {
        this.mode = i;
        this.task = runnable;
        this.completer = clickListener;
    }

    // Mode 0 reports and rethrows failures, mode 1 only reports them, other modes also report success.
    @Override
    public final void run() {
        int mode = this.mode;
        ClickListener completer = this.completer;
        Runnable task = this.task;
        switch (mode) {
            case 0:
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    ((ResultHandler) completer.target).setException(e);
                    throw e;
                }
            case 1:
                try {
                    task.run();
                } catch (Exception e) {
                    ((ResultHandler) completer.target).setException(e);
                }
                return;
            default: {
                // The handler is cast before the task runs, so a wrong target type fails without
                // running the task.
                ResultHandler handler = (ResultHandler) completer.target;
                try {
                    task.run();
                    // An Exception from setResult itself lands in the catch and is passed to
                    // setException.
                    handler.setResult(null);
                } catch (Exception e) {
                    handler.setException(e);
                }
                return;
            }
        }
    }
}
