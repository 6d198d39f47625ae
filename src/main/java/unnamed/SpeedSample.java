package unnamed;

/** A step speed of the speed normaliser: the point's index, the speed in km/h from the previous point, and the time since the segment start. */
public final class SpeedSample {
    public final int index;
    public final double speedKmh;
    public final long elapsedMs;

    public SpeedSample(int index, double speedKmh, long elapsedMs) {
        this.index = index;
        this.speedKmh = speedKmh;
        this.elapsedMs = elapsedMs;
    }
}
