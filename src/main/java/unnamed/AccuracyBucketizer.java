package unnamed;

/**
 * Maps a fix's horizontal accuracy (metres, 68% radius) to the signal-quality bucket.
 */
public final class AccuracyBucketizer {
    private AccuracyBucketizer() {
    }

    /**
     * satellitesInFix is the number of satellites the GNSS callback last saw used in the fix (0
     * while unknown, e.g. with the fused provider); with 1 to 3 satellites a fix is at best POOR.
     */
    public static AccuracyBucket bucketFor(int satellitesInFix, float accuracyMeters) {
        AccuracyBucket bucket;
        if (accuracyMeters <= 5.0f) {
            bucket = AccuracyBucket.GREAT;
        } else if (accuracyMeters <= 10.0f) {
            bucket = AccuracyBucket.GOOD;
        } else if (accuracyMeters <= 20.0f) {
            bucket = AccuracyBucket.MODERATE;
        } else if (accuracyMeters <= 50.0f) {
            bucket = AccuracyBucket.POOR;
        } else {
            bucket = AccuracyBucket.NONE;
        }
        if (satellitesInFix > 0 && satellitesInFix < 4 && bucket.ordinal() > AccuracyBucket.POOR.ordinal()) {
            bucket = AccuracyBucket.POOR;
        }
        return bucket;
    }
}
