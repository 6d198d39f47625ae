package unnamed;

/**
 * Who may see a trip uploaded to the app's cloud account: the TRIP column visibility_mode and the
 * user's default (UserProfile). The id is the ordinal, which TripRecord's Parcel code relies on.
 */
public enum TripCategory {
    PRIVATE(0),
    FOLLOWERS(1),
    PUBLIC(2);

    /** Kotlin-style companion with the lookup by stored code. */
    public static final Companion Companion = new Companion();

    private final int id;

    TripCategory(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    /** The category with this id, PRIVATE for an unknown id. */
    public static TripCategory getById(int id) {
        for (TripCategory category : values()) {
            if (category.id == id) {
                return category;
            }
        }
        return PRIVATE;
    }

    public static final class Companion {
        public final TripCategory fromCode(int code) {
            return getById(code);
        }
    }
}
