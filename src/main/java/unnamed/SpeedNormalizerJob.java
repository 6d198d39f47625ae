/*
 * Coroutine body for a TripDetailViewModel that either starts or stops watching the unique work
 * named from the trip id. Kind 0 removes the view model's sessionObserver from the stored
 * recordingSession. Any other kind looks up the work info LiveData, stores it in recordingSession
 * and observes it with no lifecycle owner. The stop kind only has something to remove after a
 * start has stored that LiveData. Neither branch suspends, so invoke runs the whole body at once.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SpeedNormalizerJob extends SuspendBlock implements Function2 {
    public final int kind;

    public final TripDetailViewModel viewModel;

    public SpeedNormalizerJob(TripDetailViewModel viewModel, Continuation continuation, int containerId) {
        super(2, continuation);
        this.kind = containerId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        switch (kind) {

            case 0: {

                CoroutineSingletons $cs = CoroutineSingletons.COROUTINE_SUSPENDED;
                SpeedUtils.throwOnFailure($result);

                var viewModel = this.viewModel;

                // Unregister observer for speed normalizer

                var rs = viewModel.recordingSession;

                // When there is no session, the method returns null instead of Unit, and
                // combine passes that null on.
                if (rs != null)
                    rs.removeObserver(viewModel.sessionObserver);
                else
                    return null;

                return Unit.INSTANCE;
            }
            default: {

                CoroutineSingletons $cs = CoroutineSingletons.COROUTINE_SUSPENDED;
                SpeedUtils.throwOnFailure($result);

                var viewModel = this.viewModel;

                // Register observer for speed normalizer

                var ctx = viewModel.context;
                var store = WorkManager.getInstance(ctx);
                // The key depends on the trip id, so each trip has its own observed
                // entry.
                var rs = store.getWorkInfosForUniqueWorkLiveData("speed_normalizer_" + viewModel.tripId);
                // The LiveData is stored before observing, so the stop kind can later reach the
                // same object.
                viewModel.recordingSession = rs;

                // observeForever has no lifecycle owner, so the observer stays registered until
                // kind 0 removes it; LiveData also requires this call on the main thread.
                rs.observeForever(viewModel.sessionObserver);

                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // create ignores value and keeps the kind, with any non-zero kind becoming 1.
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
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // Kind 0 returns whatever the body returned, null or Unit, while the other kinds
                // always return Unit.
                return  ((SpeedNormalizerJob) create((Continuation) p2, (CoroutineScope) p1))
                            .invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ((SpeedNormalizerJob) create((Continuation) p2, (CoroutineScope) p1))
                        .invokeSuspend(Unit.INSTANCE);

                return Unit.INSTANCE;
            }
        }
    }
}
