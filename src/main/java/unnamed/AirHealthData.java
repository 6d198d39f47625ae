/*
 * Immutable pair of two display strings with value semantics: equals compares both fields,
 * hashCode combines them as 31 * aqiText hash + pollenText hash, and toString prints both fields.
 */
package unnamed;

public final class AirHealthData {
    public final String aqiText;
    public final String pollenText;

    public AirHealthData(String aqiText, String pollenText) {
        this.aqiText = aqiText;
        this.pollenText = pollenText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AirHealthData) {
            if (aqiText.equals(((AirHealthData) obj).aqiText)) {
                return pollenText.equals(((AirHealthData) obj).pollenText);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, field hashes 2 (aqiText) and 5 (pollenText) give 2 * 31 + 5 = 67, so equal
        // objects always hash equally.
        return pollenText.hashCode() + (aqiText.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AirHealthDto(aqiText=" + aqiText + ", pollenText=" + pollenText + ")";
    }
}
