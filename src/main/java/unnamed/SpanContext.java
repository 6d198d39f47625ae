/*
 * Represents a span context whose trace id, span id and options are always the library's invalid
 * and default constants. INVALID is the shared instance. Equality, hashing and text come only from
 * those constants, so every instance behaves the same.
 */
package unnamed;

import io.opencensus.trace.SpanId;
import io.opencensus.trace.TraceId;
import io.opencensus.trace.TraceOptions;
import io.opencensus.trace.Tracestate;
import java.util.Arrays;

public final class SpanContext {
    public static final SpanContext INVALID;

    static {
        Tracestate.builder();
        INVALID = new SpanContext();
    }

    public SpanContext() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpanContext)) {
            return false;
        }
        // Every instance carries the same shared ids, so only the type decides.
        return TraceId.INVALID.equals(TraceId.INVALID)
                && SpanId.INVALID.equals(SpanId.INVALID)
                && TraceOptions.DEFAULT.equals(TraceOptions.DEFAULT);
    }

    @Override
    public int hashCode() {
        // The hash is the same for all instances, which agrees with equals treating any two
        // SpanContext objects as equal.
        return Arrays.hashCode(new Object[] {TraceId.INVALID, SpanId.INVALID, TraceOptions.DEFAULT});
    }

    @Override
    public String toString() {
        return "SpanContext{"
                + "traceId="
                + TraceId.INVALID
                + ", spanId="
                + SpanId.INVALID
                + ", traceOptions="
                + TraceOptions.DEFAULT
                + "}";
    }
}
