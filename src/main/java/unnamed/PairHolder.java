/*
 * Immutable pair that ties a sport item to an elevation point.
 */
package unnamed;

public final class PairHolder {
    public final SportItem item;
    public final ElevationPoint point;

    public PairHolder(SportItem item, ElevationPoint point) {
        this.item = item;
        this.point = point;
    }
}
