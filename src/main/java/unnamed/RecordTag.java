package unnamed;

import com.sylevel.vmfit.R;

/**
 * A tag a trip can carry (the trip_tag table stores its id). Only the commute tag is used by the
 * code; the sports list which tags they offer (ActivityType.getSupportedTags()).
 */
public enum RecordTag {
    COMMUTE(1, R.string.trip_tag_commute);

    /** Kotlin-style companion with the lookup by stored id. */
    public static final Companion Companion = new Companion();

    private final int id;
    private final int nameResId;

    RecordTag(int id, int nameResId) {
        this.id = id;
        this.nameResId = nameResId;
    }

    public final int getId() {
        return id;
    }

    public final int getNameResId() {
        return nameResId;
    }

    public static final class Companion {
        /** The tag with this id, or null for an id no tag has. */
        public final RecordTag fromId(int id) {
            for (RecordTag tag : values()) {
                if (tag.id == id) {
                    return tag;
                }
            }
            return null;
        }
    }
}
