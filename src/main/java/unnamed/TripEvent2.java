package unnamed;

/**
 * Event for the record screen: the initial-fix helper was closed with the app's task, so no
 * more fix states come from it (TrackingManager.dispatch).
 */
public final class TripEvent2 {
    public static final TripEvent2 INSTANCE = new TripEvent2();

    private TripEvent2() {
    }
}
