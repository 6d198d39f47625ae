package unnamed;

public final class ContextHolder implements AutoCloseable, jy {
    public final yx context;

    public ContextHolder(yx coroutineContext) {
        coroutineContext.getClass();
        this.context = coroutineContext;
    }

    // Cancels the job of the held context, if it has one.
    @Override
    public final void close() {
        ka0 jobKey = ka0.s;
        cz0 job = (cz0) this.context.y(jobKey);
        if (job != null) {
            job.h(null);
        }
    }

    @Override
    public final yx o() {
        return this.context;
    }
}
