package unnamed;

/**
 * Location state for the record screen's banner (CoroutineOwner.status).
 */
public enum LocationStatus {
    /** Location is switched off in the system settings, but the sport needs it. */
    DISABLED,
    /** The sport records without GPS. */
    NOT_REQUIRED,
    /** A current fix is there. */
    ACQUIRED,
    /** Waiting for a fix. */
    ACQUIRING
}
