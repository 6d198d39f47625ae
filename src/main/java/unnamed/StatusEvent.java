package unnamed;

/**
 * Location status events without data for CoroutineOwner.
 */
public enum StatusEvent {
    /** Fixes arrive while location is reported off: there is no usable location. */
    NO_LOCATION
}
