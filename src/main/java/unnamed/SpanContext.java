package unnamed;

import java.util.Arrays;

/**
 * Holds no state: every instance reports the invalid trace id, invalid span id and default
 * options.
 */
public final class SpanContext {
    public static final SpanContext INVALID;

    static {
        new TracestateBuilder(TracestateBuilder.EMPTY);
        INVALID = new SpanContext();
    }

    public SpanContext() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two instances are therefore equal.
        if (!(other instanceof SpanContext)) {
            return false;
        }
        // Every instance carries the same shared ids, so only the type decides.
        return TraceIdHolder.INVALID.equals(TraceIdHolder.INVALID)
                && SpanId.INVALID.equals(SpanId.INVALID)
                && TraceOptions.DEFAULT.equals(TraceOptions.DEFAULT);
    }

    @Override
    public int hashCode() {
        // The hash is the same for every instance, which keeps it consistent with equals.
        return Arrays.hashCode(new Object[] {TraceIdHolder.INVALID, SpanId.INVALID, TraceOptions.DEFAULT});
    }

    @Override
    public String toString() {
        return "SpanContext{"
                + "traceId="
                + TraceIdHolder.INVALID
                + ", spanId="
                + SpanId.INVALID
                + ", traceOptions="
                + TraceOptions.DEFAULT
                + "}";
    }
}
