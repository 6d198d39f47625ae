package unnamed;

/**
 * Click target of the media grid (kind 1): the trip media tab that shows it. The grid's item
 * buttons (DeleteTripMediaClickListener) open or delete media through its host.
 */
public final class MediaActionHandler {
    public final int kind;
    public final TripMediaFragment host;

    public MediaActionHandler(int kind, TripMediaFragment host) {
        this.kind = kind;
        this.host = host;
    }
}
