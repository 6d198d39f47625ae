package unnamed;

/**
 * The GNSS state the initial-fix helper reports to the record screen (through
 * TrackingManager.dispatch).
 */
public enum GpsFixState {
    /** The GNSS engine is not running. */
    OFF,
    /** Running, no fix yet. */
    SEARCHING,
    /** A location fix was obtained. */
    FIXED
}
