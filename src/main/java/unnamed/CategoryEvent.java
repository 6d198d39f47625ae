package unnamed;

/**
 * A fix arrived and its signal-quality bucket changed (posted by TrackingLocationCallback).
 */
public final class CategoryEvent {
    public final AccuracyBucket bucket;

    public CategoryEvent(AccuracyBucket bucket) {
        this.bucket = bucket;
    }
}
