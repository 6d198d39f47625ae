/*
 * Declares accessors for a boolean, a double and a DurationUnits value, and a read that takes a
 * continuation.
 */
package unnamed;

public interface ValueProvider4 {
    Boolean getBooleanValue();

    Double getDoubleValue();

    DurationUnits getLocation();

    Object readValue(SuspendContinuation continuation);
}
