package unnamed;

/**
 * A GPX import could not store its trip (TripRecorder2.saveTrip); the reason is left in the
 * importer's insert result (ImportMessage.TripInsertFailed).
 */
public final class InsertFailure extends RuntimeException {
    public static final InsertFailure INSTANCE = new InsertFailure();

    private InsertFailure() {
        super("Trip insert failed", null, false, false);
    }
}
