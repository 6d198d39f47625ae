package unnamed;

/**
 * The sport changed; needed tells whether the new sport records with GPS.
 */
public final class GpsEnabled {
    public final boolean needed;

    public GpsEnabled(boolean needed) {
        this.needed = needed;
    }
}
