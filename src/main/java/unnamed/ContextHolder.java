/*
 * Wraps a coroutine context as a CoroutineScope that also works in try-with-resources, so leaving
 * the block cancels the context's Job.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ContextHolder implements AutoCloseable, CoroutineScope {
    public final CoroutineContext context;

    public ContextHolder(CoroutineContext coroutineContext) {
        // A null context fails here with NullPointerException rather than later in close.
        coroutineContext.getClass();
        this.context = coroutineContext;
    }

    // Cancels the job of the held context, if it has one.
    @Override
    public final void close() {
        Job.Key jobKey = Job.Key;
        Job job = (Job) this.context.get(jobKey);
        if (job != null) {
            // A null cause lets the Job use its default cancellation exception.
            job.cancel(null);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
