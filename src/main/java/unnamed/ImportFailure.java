package unnamed;

/**
 * Aborts a GPX import run; reason says why and is shown to the user.
 */
public final class ImportFailure extends Exception {
    public final ImportMessage reason;

    public ImportFailure(ImportMessage reason) {
        super(reason.name());
        this.reason = reason;
    }
}
