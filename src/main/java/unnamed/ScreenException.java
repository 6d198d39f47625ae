package unnamed;

/**
 * Carries a non-null failure kind alongside the message text.
 */
public final class ScreenException extends Exception {
    public final FailureKind source;

    public ScreenException(FailureKind failure, String reason) {
        super(reason);
        failure.getClass();
        this.source = failure;
    }

}
