package unnamed;

/**
 * Kind 0 unregisters the session observer, and any other kind registers it.
 */
public final class SpeedNormalizerJob extends SuspendBlock implements BinaryOperation {
    public final int kind;

    public final TripDetailViewModel viewModel;

    public SpeedNormalizerJob(TripDetailViewModel viewModel, Resumable continuation, int containerId) {
        // The first argument passed to the superclass is 2.
        super(2, continuation);
        this.kind = containerId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        switch (kind) {

            case 0: {

                SuspendState $cs = SuspendState.COROUTINE_SUSPENDED;
                // A failed result is checked here before any work.
                SpeedUtils.throwOnFailure($result);

                var viewModel = this.viewModel;

                // Unregister observer for speed normalizer

                var rs = viewModel.recordingSession;

                // When there is no session, the method returns null instead of UnitValue, and
                // combine passes that null on.
                if (rs != null)
                    rs.removeListener(viewModel.sessionObserver);
                else
                    return null;

                return UnitValue.INSTANCE;
            }
            default: {

                SuspendState $cs = SuspendState.COROUTINE_SUSPENDED;
                SpeedUtils.throwOnFailure($result);

                var viewModel = this.viewModel;

                // Register observer for speed normalizer

                var ctx = viewModel.context;
                var store = PreferenceStore.getInstance(ctx);
                // The key depends on lastUpdateMillis, so each update time has its own observed
                // entry.
                var rs = store.observeKey("speed_normalizer_" + viewModel.lastUpdateMillis);
                // Stored before the listener is added, so kind 0 can later find the session and
                // remove the listener.
                viewModel.recordingSession = rs;

                rs.addListener(viewModel.sessionObserver);

                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * The new job keeps this job's kind, so it runs the same branch.
     */
    @Override
    public final Resumable create(Resumable completion, Object value) {
        switch (kind) {
            case 0: {
                return new SpeedNormalizerJob(this.viewModel, completion, 0);
            }
            default: {
                return new SpeedNormalizerJob(this.viewModel, completion, 1);
            }
        }
    }

    @Override
    public final Object combine(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                return  ((SpeedNormalizerJob) create((Resumable) p2, (TaskScope) p1))
                            .invokeSuspend(UnitValue.INSTANCE);
            }
            default: {
                ((SpeedNormalizerJob) create((Resumable) p2, (TaskScope) p1))
                        .invokeSuspend(UnitValue.INSTANCE);

                return UnitValue.INSTANCE;
            }
        }
    }
}
