package unnamed;

/**
 * Every callback does nothing by default, so implementers override only the events they need.
 */
public interface LifecycleObserver2 extends LifecycleEventSource {
    default void onDestroyed(LifecycleHost lifecycleHost) {
    }

    default void onStarted(LifecycleHost lifecycleHost) {
    }

    default void onStopped(LifecycleHost lifecycleHost) {
    }
}
