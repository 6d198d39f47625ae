package unnamed;

/** A row of import_session (TripTagDao kind 0): an imported file and its ImportMessage code. */
public final class ImportErrorRecord {
    public String fileName;
    public int errorCode;
}
