/*
 * Lifecycle observer with empty default handlers for destroy, start and stop, so implementers
 * override only the events they need.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleObserver2 extends LifecycleObserver {
    default void onDestroyed(LifecycleOwner lifecycleHost) {
    }

    default void onStarted(LifecycleOwner lifecycleHost) {
    }

    default void onStopped(LifecycleOwner lifecycleHost) {
    }
}
