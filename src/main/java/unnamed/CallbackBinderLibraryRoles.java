package unnamed;

/**
 * Library-internal roles of the R8-merged callback CallbackBinder, moved here verbatim (whole
 * lines, unchanged) because they need library internals that no served version has and nothing in
 * the app creates them. This file is kept out of the build (see the README).
 *
 * Roles here: kind 7, kotlinx-coroutines-android HandlerContext's cancellation of a delayed resume
 * (ServiceHolder = the internal HandlerContext, see MainThreadHandler3), kind 11, a flow
 * subscription that cancels its observing job and sends the emitted value to the producer channel
 * (the same Emitted/subscription internals as DispatchRunnableLibraryRoles kind 7).
 */
public class CallbackBinderLibraryRoles {

    // ---- moved from CallbackBinder.java lines 366-374 (numbering before the move)
            case 7: {
                ServiceHolder holder = (ServiceHolder) owner;
                DispatchRunnable dispatchRunnable = (DispatchRunnable) argument;
                Throwable error = (Throwable) p;
                // On failure, only the pending dispatch runnable is removed. The throwable itself
                // is not used.
                holder.handler.removeCallbacks(dispatchRunnable);
                break;
            }

    // ---- moved from CallbackBinder.java lines 531-540 (numbering before the move)
            case 11: {
                CancellableJob job = (ObservingJob) owner;
                ResultChannel channel = (ResultChannel) argument;
                Emitted emitted = (Emitted) p;
                // The observing job is cancelled first, and then the emitted value is passed on to
                // the channel.
                job.cancel(null);
                channel.send(emitted);
                break;
            }

}
