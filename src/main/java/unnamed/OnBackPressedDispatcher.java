/*
 * Routes back presses to the newest enabled callback in a deque, and runs the Runnable given at
 * construction when no callback is preset or enabled. On API 33 and up it builds one platform back
 * callback, the animated variant from API 34. It registers that callback with
 * onBackInvokedDispatcher only while at least one deque callback is enabled.
 * updateEnabledCallbacks recomputes hasEnabledCallbacks and toggles that registration; it runs
 * after every add, and each add also installs it as the callback's enabledChangedCallback hook.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Iterator;
import java.util.ListIterator;

public final class OnBackPressedDispatcher {
    public final Runnable fallbackOnBackPressed;
    public final CallbackDeque onBackPressedCallbacks;
    /**
     * Preset callback that onBackPressed uses ahead of the deque scan; every press clears it.
     */
    public CancelableTask onBackPressedCallback;
    public OnBackInvokedCallback onBackInvokedCallback;
    /**
     * Nothing in this class assigns it; while it is null, setTopLevelCallbackRegistered does
     * nothing.
     */
    public OnBackInvokedDispatcher onBackInvokedDispatcher;
    public boolean onBackInvokedCallbackRegistered;
    public boolean hasEnabledCallbacks;

    public OnBackPressedDispatcher(Runnable runnable) {
        this.fallbackOnBackPressed = runnable;
        this.onBackPressedCallbacks = new CallbackDeque();
        int sdkVersion = Build.VERSION.SDK_INT;
        // Below API 33, onBackInvokedCallback stays null, so no platform registration can happen.
        if (sdkVersion >= 33) {
            this.onBackInvokedCallback = sdkVersion >= 34 ? BackInvokedCallbackApi34.INSTANCE.createOnBackAnimationCallback(
                    new LastActiveEntryHandler(this, 0),
                    new LastActiveEntryHandler(this, 1),
                    new ReleaseTask(this, 0),
                    new ReleaseTask(this, 1)) : BackInvokedCallbackApi33.INSTANCE.createOnBackInvokedCallback(new ReleaseTask(this, 2));
        }
    }

    public final void addCallback(LifecycleOwner lifecycleOwner, CancelableTask cancelableTask) {
        LifecycleRegistry lifecycle = lifecycleOwner.getLifecycle();
        // A destroyed lifecycle gets no callback at all; this method itself never appends to the
        // deque.
        if (lifecycle.state == LifecycleState.DESTROYED) {
            return;
        }
        cancelableTask.cancellables.add(new LifecycleCallbackCancellable(this, lifecycle, cancelableTask));
        updateEnabledCallbacks();
        // Re-evaluates the enabled callbacks whenever the callback's enabled state changes
        cancelableTask.enabledChangedCallback = new CloseTask(0,
                this, OnBackPressedDispatcher.class, "updateEnabledCallbacks",
                "updateEnabledCallbacks()V", 0, 0, 0);
    }

    public final CancellableSubscription addCancellableCallback(CancelableTask callback) {
        // Appended last, so this callback takes precedence over earlier ones while it is enabled.
        this.onBackPressedCallbacks.addLast(callback);
        CancellableSubscription subscription = new CancellableSubscription(this, callback);
        callback.cancellables.add(subscription);
        updateEnabledCallbacks();
        callback.enabledChangedCallback = new CloseTask(0, this, OnBackPressedDispatcher.class,
                "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 0, 1);
        return subscription;
    }

    public final void onBackPressed() {
        CancelableTask callback = this.onBackPressedCallback;
        if (callback == null) {
            // Falls back to the most recently added enabled callback
            CallbackDeque deque = this.onBackPressedCallbacks;
            // Scans backwards from the end. For a deque [A enabled, B disabled, C enabled], C is
            // picked; if C were disabled too, A would be picked.
            ListIterator iterator = deque.listIterator(deque.getSize());
            while (iterator.hasPrevious()) {
                CancelableTask candidate = (CancelableTask) iterator.previous();
                if (candidate.enabled) {
                    callback = candidate;
                    break;
                }
            }
        }
        // Cleared before dispatch, so a preset callback serves one press only, even when the deque
        // scan chose the handler.
        this.onBackPressedCallback = null;
        if (callback != null) {
            callback.handleOnBackPressed();
            return;
        }
        // Reached when no callback was preset and the deque is empty or has nothing enabled.
        this.fallbackOnBackPressed.run();
    }

    public final void setTopLevelCallbackRegistered(boolean mustBeRegistered) {
        OnBackInvokedDispatcher back = this.onBackInvokedDispatcher;
        if (back != null) {
            OnBackInvokedCallback callback = this.onBackInvokedCallback;
            if (callback != null) {
                // The registered flag makes repeated calls with the same argument do nothing.
                if (mustBeRegistered && !this.onBackInvokedCallbackRegistered) {
                    BackInvokedCallbackApi33.INSTANCE.register(back, 0, callback);
                    this.onBackInvokedCallbackRegistered = true;
                } else {
                    // Unregisters only when asked to and currently registered; every other
                    // combination returns with nothing changed.
                    if (mustBeRegistered || !this.onBackInvokedCallbackRegistered) {
                        return;
                    }
                    BackInvokedCallbackApi33.INSTANCE.unregister(back, callback);
                    this.onBackInvokedCallbackRegistered = false;
                }
            }
        }
    }

    public final void updateEnabledCallbacks() {
        boolean z = this.hasEnabledCallbacks;
        boolean z2 = false;
        CallbackDeque callbackDeque = this.onBackPressedCallbacks;
        // With an empty deque the scan is skipped and the result stays false.
        if (callbackDeque == null || !callbackDeque.isEmpty()) {
            Iterator it = callbackDeque.iterator();
            while (it.hasNext()) {
                if (((CancelableTask) it.next()).enabled) {
                    z2 = true;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = z2;
        // Registration changes only on a transition. For example, enabling the first callback
        // turns false to true and registers; disabling the last one turns true to false and
        // unregisters.
        if (z2 != z && Build.VERSION.SDK_INT >= 33) {
            setTopLevelCallbackRegistered(z2);
        }
    }
}
