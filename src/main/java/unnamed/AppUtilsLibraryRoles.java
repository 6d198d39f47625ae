package unnamed;

/**
 * Library-internal roles of the R8-merged static class AppUtils, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the app
 * calls them. This file is kept out of the build (see the README).
 *
 * Roles here: mergeMaps (kotlin's internal MapBuilder merge), logAsync (a logging library's internal
 * record/task types), createRetryStrategy (a library's internal retry strategies), setInsetsListener
 * (material's ViewUtils.doOnApplyWindowInsets with its internal RelativePadding and listener
 * holder), runAndWrap (a library's internal execution/result wrapper).
 */
public class AppUtilsLibraryRoles {

    // ---- moved from AppUtils.java lines 352-371 (numbering before the move)
    /**
     * An empty source returns the target as is. Otherwise the result may be a different instance
     * from target, so callers must use the return value.
     */
    public static final MutableMapBuilder mergeMaps(Object target, Object source) {
        MutableMapBuilder targetMap = (MutableMapBuilder) target;
        MutableMapBuilder sourceMap = (MutableMapBuilder) source;
        if (sourceMap.isEmpty()) {
            return targetMap;
        }
        if (!targetMap.isMutable) {
            targetMap = targetMap.build();
        }
        targetMap.checkMutable();
        if (!sourceMap.isEmpty()) {
            targetMap.putAll(sourceMap);
        }
        return targetMap;
    }


    // ---- moved from AppUtils.java lines 372-380 (numbering before the move)
    public static final void logAsync(Level level, Executor executor, Exception exception, String message, Object... args) {
        // The record is built on the calling thread; only the LogTask runs on the executor.
        LogRecord logRecord = new LogRecord(level, exception, message, args, 11, false);
        int logLevel = LogConfig.level;
        Session session = LogProvider.get();
        Deferred deferred = new Deferred();
        executor.execute(new LogTask(deferred, session, logRecord, 16, false));
    }


    // ---- moved from AppUtils.java lines 612-621 (numbering before the move)
    /**
     * Only type 1 gives ExponentialStrategy; 0 and any other type give ConstantStrategy.
     */
    public static RetryStrategy createRetryStrategy(int type) {
        if (type != 0) {
            return type != 1 ? new ConstantStrategy() : new ExponentialStrategy();
        }
        return new ConstantStrategy();
    }


    // ---- moved from AppUtils.java lines 689-712 (numbering before the move)
    public static void setInsetsListener(View view, InsetsListener insetsListener) {
        // The padding is captured before the listener is installed, so it holds the view's own
        // padding.
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        PaddingState paddingState = new PaddingState();
        paddingState.start = paddingStart;
        paddingState.top = paddingTop;
        paddingState.end = paddingEnd;
        paddingState.bottom = paddingBottom;
        DispatchHolder dispatchHolder = new DispatchHolder(17, insetsListener, paddingState, false);
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        WindowInsetsHelper.installWindowInsetsListener(view, dispatchHolder);
        // Insets are requested now only when the view is attached; otherwise the request waits for
        // attach.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new ApplyInsetsOnAttach());
        }
    }


    // ---- moved from AppUtils.java lines 867-888 (numbering before the move)
    /**
     * Exceptions from execute are stored in the result instead of being thrown, so a result is
     * returned in every case. The tag defaults to the executable's class and is replaced only by a
     * non-null return value.
     */
    public static ExecutionResult runAndWrap(Executable executable) {
        Execution execution = new Execution();
        execution.cancellation = new SettableResult();
        ExecutionResult executionResult = new ExecutionResult(execution);
        execution.result = executionResult;
        execution.tag = executable.getClass();
        try {
            Object tag = executable.execute(execution);
            if (tag != null) {
                execution.tag = tag;
            }
        } catch (Exception e) {
            executionResult.delegate.setException(e);
        }
        return executionResult;
    }


}
