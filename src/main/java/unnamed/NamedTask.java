/*
 * Base for a task known by a name, which toString returns; subclasses supply getDelay.
 */
package unnamed;

public abstract class NamedTask {
    public final String name;
    public final boolean persistent;
    public okhttp3.internal.concurrent.TaskQueue owner;
    public long lastRunTime;

    public NamedTask(String str, boolean z) {
        // A null name throws here.
        str.getClass();
        this.name = str;
        this.persistent = z;
        // Starts at -1 before any run time is recorded.
        this.lastRunTime = -1L;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public abstract long getDelay();
}
