/*
 * A Gson JsonParseException subtype with three constructors: message, message with cause, or cause
 * alone.
 */
package unnamed;

public final class ProcessingException extends com.google.gson.JsonParseException {
    private static final long serialVersionUID = 1;

    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
