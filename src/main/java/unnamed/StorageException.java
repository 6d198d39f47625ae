package unnamed;

/**
 * A track file could not be read, backed up or rewritten; error says why.
 */
public final class StorageException extends Exception {
    public final TrackErrorType error;

    public StorageException(TrackErrorType error) {
        super(error.name());
        this.error = error;
    }

    public final TrackErrorType getError() {
        return error;
    }
}
