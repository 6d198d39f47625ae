/*
 * A value type with no fields whose equals, hashCode and toString use only constants: 5 seconds,
 * 5.0 and 1.5. All instances are equal and share one hash, because each float comparison compares
 * a constant with itself.
 */
package unnamed;

public final class PaceProperties {
    public PaceProperties() {
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            return true;
        }
        if ((obj instanceof PaceProperties) && Float.compare(5.0f, 5.0f) == 0 && Float.compare(1.5f, 1.5f) == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(5L) * 31;
        int hashCode2 = (Float.hashCode(5.0f) + hashCode) * 31;
        return Float.hashCode(1.5f) + hashCode2;
    }

    @Override
    public final String toString() {
        return "PaceProperties(windowDurationSeconds=5, minDistanceMeters=5.0, movingThreshold=1.5)";
    }
}
