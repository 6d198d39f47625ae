/*
 * Cancellation handle that detaches one back-press callback from its dispatcher. cancel removes
 * the callback from the dispatcher's list, cancels it if its back gesture is in progress, removes
 * this handle from the callback's own cancellables, then fires and drops the callback's
 * enabled-change hook.
 */
package unnamed;

public final class CancellableSubscription implements Cancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final OnBackPressedCallback onBackPressedCallback;

    public CancellableSubscription(OnBackPressedDispatcher dispatcher, OnBackPressedCallback onBackPressedCallback) {
        this.dispatcher = dispatcher;
        this.onBackPressedCallback = onBackPressedCallback;
    }

    @Override
    public void cancel() {
        this.dispatcher.onBackPressedCallbacks.remove(this.onBackPressedCallback);
        // If this callback owns the gesture in progress, it is told the gesture was cancelled and
        // the in-progress slot is cleared, so the dispatcher no longer points at a callback it has
        // removed.
        if (Intrinsics.areEqual(this.dispatcher.inProgressCallback, this.onBackPressedCallback)) {
            this.onBackPressedCallback.handleOnBackCancelled();
            this.dispatcher.inProgressCallback = null;
        }

        this.onBackPressedCallback.cancellables.remove(this);
        // The hook is invoked once, if present, and then set to null, so a later cancel finds
        // nothing to invoke.
        Function0 enabledChangedCallback = this.onBackPressedCallback.enabledChangedCallback;
        if (enabledChangedCallback != null) {
            enabledChangedCallback.invoke();
        }

        this.onBackPressedCallback.enabledChangedCallback = null;
    }
}
