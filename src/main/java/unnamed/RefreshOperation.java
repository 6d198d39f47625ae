/*
 * Prepares and runs an update for one named data file. The constructor builds two lazily obtained
 * futures, a scheduler and a tracer. It also records one registration callback in pendingCallbacks
 * under lock. runUpdate opens a trace span, obtains the init future, and schedules a task tagged
 * with it followed by an UpdateTask that receives it, the wrapped function and the caller's
 * executor. It then transforms the scheduled result into the returned future and attaches the span
 * to it.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class RefreshOperation {
    public final DataFile request;
    public final UpdateDispatcher dispatcher;
    public final String updateName;
    public final DriveServiceBuilder lazyInit;
    public final DriveServiceBuilder lazyRefresh;
    public final ActivityNamer scheduler;
    public final SpanFactory tracer;
    /**
     * Monitor guarding pendingCallbacks; further code that touches the list should take this same
     * lock.
     */
    public final Object lock;
    public List pendingCallbacks;

    public RefreshOperation(DataFile request, UpdateDispatcher dispatcher) {
        this.lazyInit = new DriveServiceBuilder(new FlagRegistry(this), InlineExecutor.INSTANCE);
        this.lock = new Object();
        this.pendingCallbacks = new ArrayList();
        this.request = request;
        this.dispatcher = dispatcher;
        this.updateName = request.name;
        this.lazyRefresh = new DriveServiceBuilder(new CallbackAdapter(15, request), InlineExecutor.INSTANCE);
        this.scheduler = new ActivityNamer(27);
        this.tracer = new SpanFactory(13);
        CallbackFunction registration = new CallbackFunction(3, this);
        synchronized(this.lock) {
            this.pendingCallbacks.add(registration);
        }

    }

    public final FutureTransform runUpdate(FutureFunction function, BackgroundExecutor executor) {
        CallbackFunction updateCallback = new CallbackFunction(2, function);
        int mode = LogConfig.mode;
        Session session = LogProvider.current();
        ChainedAsyncFunction chainedFunction = new ChainedAsyncFunction(session, 4, updateCallback);
        TimeSource ticker = TraceClock.ticker;
        ArgChecks.checkNotNull("ticker", ticker);
        ticker.read();
        // For a file named "settings" the span is "Update settings"; a null name gives "Update
        // null".
        String spanName = "Update ".concat(String.valueOf(this.updateName));
        RestrictedApiToken mask = RestrictedApiToken.I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS;
        this.tracer.getClass();
        TraceSpan span = SpanFactory.startSpan(spanName, mask);
        FutureTransform transformFuture;

        try {
            BaseFuture lazyFuture = this.lazyInit.obtain();
            ActivityNamer scheduler = this.scheduler;
            InlineExecutor direct = InlineExecutor.INSTANCE;
            // Both tasks run on the inline executor and are submitted in this order: the tagged
            // task on lazyFuture first, then the update task.
            scheduler.submit(new TaggedTask(16, lazyFuture), direct);
            ListenableFuture scheduled = scheduler.submit(LogConfig.wrap(new UpdateTask(this, lazyFuture, chainedFunction, executor, 1)), direct);
            FutureUtils.propagateCancellation(scheduled, lazyFuture);
            FutureUtils.checkNotNull(this.dispatcher);
            ResultFunction transformFunction = new ResultFunction();
            int state = TransformFutureBase.DEFAULT_STATE;
            transformFuture = new FutureTransform(scheduled, transformFunction);
            // The transform runs as a listener once the scheduled future completes, and the span
            // is attached to that result.
            scheduled.addListener(transformFuture, ExecutorUtil.propagatingExecutor(direct, transformFuture));
            span.attach(transformFuture);
        } catch (Throwable failure) {
            try {
                span.close();
            } catch (Throwable suppressed) {
                failure.addSuppressed(suppressed);
            }
            throw failure;
        }

        span.close();
        return transformFuture;
    }
}
