package unnamed;

/**
 * The app's runtime failures reported to Crashlytics as non-fatal, by kind: 7 the map library's
 * native code could not be loaded (AppContainer).
 */
public final class UninitializedException extends RuntimeException {
    public final int kind;

    public UninitializedException(int kind, String message, Throwable cause) {
        super(message, cause);
        this.kind = kind;
    }
}
