package unnamed;

/** Saving a trip by hand failed; {@code reason} says why. */
public final class TripException extends Exception {
    public final TripErrorCode reason;

    public TripException(TripErrorCode reason) {
        super(reason.name());
        this.reason = reason;
    }
}
