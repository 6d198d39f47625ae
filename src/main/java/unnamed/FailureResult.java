package unnamed;

/**
 * The action failed; value is what to tell the user (a StringResource, or plain text), or null for
 * nothing in particular.
 */
public final class FailureResult extends ExportState {
    public final Object value;

    public FailureResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
