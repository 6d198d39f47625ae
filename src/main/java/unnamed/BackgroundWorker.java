package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs Crashlytics disk work one task after another on the given executor.
 */
public final class BackgroundWorker {
    public final Executor executor;

    public BackgroundWorker(Executor executor) {
        this.executor = executor;
    }
}
