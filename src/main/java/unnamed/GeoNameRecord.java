package unnamed;

/** A row of the place cache (TripTagDao kind 1): the name found for a geohash. */
public final class GeoNameRecord {
    public final int kind;
    public String name;

    public GeoNameRecord(int kind) {
        this.kind = kind;
    }
}
