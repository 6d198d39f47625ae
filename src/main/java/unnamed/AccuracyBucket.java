package unnamed;

/**
 * GPS signal quality shown on the record screen, from the accuracy of the latest fix. OFF is the
 * state before any fix of the current tracking run.
 */
public enum AccuracyBucket {
    OFF,
    NONE,
    POOR,
    MODERATE,
    GOOD,
    GREAT
}
