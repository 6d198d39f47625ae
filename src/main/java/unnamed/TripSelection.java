package unnamed;

/**
 * A finished trip to show (the record screen opens its details after a stop).
 */
public final class TripSelection {
    public final long tripId;

    public TripSelection(long tripId) {
        this.tripId = tripId;
    }
}
