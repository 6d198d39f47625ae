package unnamed;

/**
 * Each result is wrapped in a DispatchTask of kind 7, together with this callback, and posted to
 * the runner.
 */
public final class ScheduledCallback implements ResultListener {
    public final TaskRunner runner;
    public final Object source;
    public final ValueMapper mapper;
    public final ValueHolder holder;
    public Object lastValue;

    public ScheduledCallback(TaskRunner runner, Object source, ValueMapper mapper, ValueHolder holder) {
        this.runner = runner;
        this.source = source;
        this.mapper = mapper;
        this.holder = holder;
        // lastValue starts as null, and onResult never changes it.
        this.lastValue = null;
    }

    @Override
    public final void onResult(Object value) {
        // Hands the value over to the runner instead of handling it on the caller's thread
        DispatchTask task = new DispatchTask(this, 7, value);
        this.runner.post(task);
    }
}
