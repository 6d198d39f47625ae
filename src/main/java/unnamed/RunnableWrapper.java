/*
 * Runnable wrapper whose mode picks the behaviour. Mode 0 runs the inner runnable and logs any
 * Exception it throws under the Executor tag instead of passing it on; every other mode just runs
 * it. toString gives the inner runnable's text for modes 1 and 2 and the default object text
 * otherwise.
 */
package unnamed;

public final class RunnableWrapper implements Runnable {
    public final int mode;
    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable, int i) {
        this.mode = i;
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Runnable runnable = this.runnable;
        switch (mode) {
            case 0:
                // Only Exception is caught, so an Error still propagates.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    AppLog.error("Executor", "Background execution failure.", e);
                    return;
                }
            case 1:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }

    public final String toString() {
        int mode = this.mode;
        Runnable runnable = this.runnable;
        switch (mode) {
            case 1:
                return runnable.toString();
            case 2:
                return runnable.toString();
            default:
                return super.toString();
        }
    }
}
