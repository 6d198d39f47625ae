package unnamed;

/**
 * Recording stopped, so the last fix is no longer current.
 */
public final class GpsIdle {
    public static final GpsIdle INSTANCE = new GpsIdle();

    private GpsIdle() {
    }
}
