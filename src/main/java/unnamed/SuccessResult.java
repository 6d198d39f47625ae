package unnamed;

/** The action finished; value is its result (often just Boolean.TRUE). */
public final class SuccessResult extends ExportState {
    public final Object value;

    public SuccessResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
