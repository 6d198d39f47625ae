package unnamed;

/** One row of the per-sport statistics query: sport id, trip count and the three sums. */
public final class SportRow {
    public int sportIndex;
    public long count;
    public long durationSeconds;
    public float distanceMeters;
    public float caloriesBurned;
}
