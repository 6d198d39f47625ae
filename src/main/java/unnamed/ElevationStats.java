package unnamed;

/**
 * Sums the elevation gain and loss of a track from (smoothed) altitude samples. A change is
 * counted only once it reaches THRESHOLD_METERS from the last counted altitude, so GPS altitude
 * noise does not add up.
 */
public final class ElevationStats {
    public static final double THRESHOLD_METERS = 2.0;

    public double elevationGain;
    public double elevationLoss;
    /** The altitude the next change is measured from; NaN before the first sample. */
    public double referenceAltitude = Double.NaN;

    /** Starts a new track at this altitude; gain and loss start at 0. */
    public final void addSample(double altitude) {
        elevationGain = 0.0;
        elevationLoss = 0.0;
        referenceAltitude = altitude;
    }

    /** Clears everything, as before the first sample. */
    public final void reset() {
        elevationGain = 0.0;
        elevationLoss = 0.0;
        referenceAltitude = Double.NaN;
    }

    /** Adds a later sample; the first sample of a track should go through addSample. */
    public static void smooth(ElevationStats stats, double altitude) {
        if (Double.isNaN(altitude)) {
            return;
        }
        if (Double.isNaN(stats.referenceAltitude)) {
            stats.referenceAltitude = altitude;
            return;
        }
        double delta = altitude - stats.referenceAltitude;
        if (delta >= THRESHOLD_METERS) {
            stats.elevationGain += delta;
            stats.referenceAltitude = altitude;
        } else if (-delta >= THRESHOLD_METERS) {
            stats.elevationLoss += -delta;
            stats.referenceAltitude = altitude;
        }
    }
}
