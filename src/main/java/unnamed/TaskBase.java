package unnamed;

/** A task that runs, or handles a message (what, arg1, obj) instead (TaskWrapper). */
public abstract class TaskBase implements Runnable {
    public abstract void handle(int what, int arg1, Object obj);
}
