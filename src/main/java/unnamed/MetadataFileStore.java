package unnamed;

/**
 * Writes a session's user metadata into the session folders of the Crashlytics file store.
 */
public final class MetadataFileStore {
    public final MapTrackingController fileStore;

    public MetadataFileStore(MapTrackingController fileStore) {
        this.fileStore = fileStore;
    }
}
