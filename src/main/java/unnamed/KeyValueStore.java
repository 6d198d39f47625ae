package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom keys of a Crashlytics session (internal keys when isInternal), kept with the session's
 * user metadata.
 */
public final class KeyValueStore {
    public final MapTrackingController metadata;
    public final boolean isInternal;
    public final Map<String, String> keys = new HashMap<>();

    public KeyValueStore(MapTrackingController metadata, boolean isInternal) {
        this.metadata = metadata;
        this.isInternal = isInternal;
    }
}
