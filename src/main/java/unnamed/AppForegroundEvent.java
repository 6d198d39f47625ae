package unnamed;

/**
 * Status event for CoroutineOwner: the app came to the foreground (BatteryOptimizationObserver).
 */
public final class AppForegroundEvent {
    public static final AppForegroundEvent INSTANCE = new AppForegroundEvent();

    private AppForegroundEvent() {
    }
}
