package unnamed;

/**
 * Status event for CoroutineOwner: the app went to the background (BatteryOptimizationObserver).
 */
public final class AppBackgroundEvent {
    public static final AppBackgroundEvent INSTANCE = new AppBackgroundEvent();

    private AppBackgroundEvent() {
    }
}
