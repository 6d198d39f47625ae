/*
 * Adapts an Android Handler to the Executor interface by posting each command to the handler's
 * queue. The type fixed at construction decides whether a refused post is reported.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int type;
    public final Handler handler;

    public HandlerExecutor(Handler looper, int i) {
        this.type = i;
        this.handler = looper;
    }

    @Override
    public final void execute(Runnable command) {
        // Types 0 and 1 throw RejectedExecutionException when post returns false, as it does once
        // the handler's looper is quitting. Any other type ignores the result, so a refused
        // command is silently dropped.
        switch (this.type) {
            case 0:
                Handler handler = this.handler;
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;
            case 1:
                Handler handler2 = this.handler;
                if (!handler2.post(command)) {
                    throw new RejectedExecutionException(handler2 + " is shutting down");
                }
                break;
            default:
                this.handler.post(command);
                break;
        }
    }
}
