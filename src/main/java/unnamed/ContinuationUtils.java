/*
 * Resumes a coroutine continuation with a result, either by handing it to its dispatcher or by
 * running it at once on the current thread's event loop. For a DispatchedContinuation,
 * resumeCancellableWith wraps a failed result as CompletedExceptionally and stores it before
 * dispatching. When no dispatch is needed, it either queues into an unconfined loop already
 * running here, or marks the loop in use, resumes under the continuation's thread context, drains
 * queued unconfined events and releases the loop. safeDispatch and safeIsDispatchNeeded wrap any
 * dispatcher failure in a DispatchException that carries the dispatcher and context.
 */
package unnamed;

public abstract class ContinuationUtils {
    public static final NamedToken UNDEFINED = new NamedToken("UNDEFINED", 3);
    public static final NamedToken REUSABLE_CLAIMED = new NamedToken("REUSABLE_CLAIMED", 3);

    public static final void resumeCancellableWith(Continuation continuation, Object obj) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            ContinuationBase continuationBase = dispatched.continuation;
            Throwable exception = Result.exceptionOrNull(obj);
            // Failures are stored in wrapped form for the dispatched and queued paths. The inline
            // path still resumes with obj itself.
            Object state = exception == null ? obj : new CompletedExceptionally(exception, false);
            if (safeIsDispatchNeeded(dispatcher, continuationBase.getContext())) {
                dispatched.state = state;
                dispatched.resumeMode = 1;
                safeDispatch(dispatcher, continuationBase.getContext(), dispatched);
                return;
            }
            EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
            // A use count of 2^32 or more means an unconfined loop is already running on this thread.
            if (eventLoop.useCount >= 4294967296L) {
                dispatched.state = state;
                dispatched.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatched);
                return;
            }
            // From here on the loop counts as in use, so each exit must decrement exactly once:
            // either at the end, or just before rethrowing when fatal handling itself fails.
            eventLoop.incrementUseCount(true);
            try {
                Job job = (Job) continuationBase.getContext().get(CoroutineKeys.JOB);
                // If the job is cancelled, the continuation is not resumed with obj. It gets a
                // failure carrying the job's cancellation exception instead.
                if (job == null || job.isActive()) {
                    Object countOrElement = dispatched.countOrElement;
                    CoroutineContext context = continuationBase.getContext();
                    Object oldValue = ThreadContext.updateThreadContext(context, countOrElement);
                    UndispatchedCoroutine undispatched = oldValue != ThreadContext.NO_THREAD_ELEMENTS ? CoroutineSupport.updateUndispatchedCompletion(continuationBase, context, oldValue) : null;
                    try {
                        continuationBase.resumeWith(obj);
                    } finally {
                        // The saved thread context is restored unless an undispatched coroutine
                        // reports, by returning false, that it still holds it.
                        if (undispatched == null || undispatched.clearThreadContext()) {
                            ThreadContext.restoreThreadContext(context, oldValue);
                        }
                    }
                } else {
                    dispatched.resumeWith(KotlinHelpers.createFailure(job.getCancellationException()));
                }
                // Runs queued unconfined tasks, including any scheduled by the resume above, until
                // none remain.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable th) {
                try {
                    dispatched.handleFatalException(th);
                } catch (Throwable fatal) {
                    eventLoop.decrementUseCount(true);
                    throw fatal;
                }
            }
            eventLoop.decrementUseCount(true);
        } else {
            continuation.resumeWith(obj);
        }
    }

    public static final void safeDispatch(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable runnable) {
        try {
            dispatcher.dispatch(context, runnable);
        } catch (Throwable th) {
            throw new DispatchException(th, dispatcher, context);
        }
    }

    public static final boolean safeIsDispatchNeeded(CoroutineDispatcher dispatcher, CoroutineContext context) {
        try {
            return dispatcher.isDispatchNeeded(context);
        } catch (Throwable th) {
            throw new DispatchException(th, dispatcher, context);
        }
    }
}
