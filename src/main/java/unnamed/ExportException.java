package unnamed;

/**
 * Exception carrying a message, a cause, or both.
 */
public final class ExportException extends com.google.gson.JsonParseException {

    /**
     * A fixed serial version keeps serialized instances readable as long as the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor with a message parameter.
     *
     * @param message The error message describing the exception.
     */
    public ExportException(String message) {
        super(message);
    }

    /**
     * Constructor with a message parameter and a cause.
     *
     * @param message The error message describing the exception.
     * @param cause   The cause of the exception.
     */
    public ExportException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with a cause.
     *
     * @param cause The cause of the exception.
     */
    public ExportException(Throwable cause) {
        super(cause);
    }
}
