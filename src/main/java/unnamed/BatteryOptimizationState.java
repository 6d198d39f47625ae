package unnamed;

/**
 * Whether the system restricts the app's background work (ActivityManager.isBackgroundRestricted,
 * API 28+). UNKNOWN until first checked; recording warns while OPTIMIZED.
 */
public enum BatteryOptimizationState {
    UNKNOWN,
    NOT_OPTIMIZED,
    OPTIMIZED
}
