/*
 * Task whose action depends on kind: kind 0 tells a ListenerHost target it changed, passing true,
 * and any other kind releases a Releasable target. handle ignores its message arguments and does
 * the same as run.
 */
package unnamed;

public final class TaskWrapper extends TaskBase {
    public final int kind;

    public final Object target;

    public TaskWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ListenerHost) target).notifyChanged(true);
                break;
            }
            default: {
                ((Releasable) target).release();
            }
        }
    }

    @Override
    public final void handle(int what, int arg1, Object obj) {
        switch (kind) {
            case 0: {
                run();
                break;
            }
            default: {
                ((Releasable) target).release();
            }
        }
    }
}
