package unnamed;

/**
 * The location setting of the system changed (switched on or off); needed tells whether the
 * current sport records with GPS.
 */
public final class GpsDisabled {
    public final boolean needed;

    public GpsDisabled(boolean needed) {
        this.needed = needed;
    }
}
