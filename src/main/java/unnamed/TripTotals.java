package unnamed;

/** Sums over the stopped trips of a date range (TripStatisticsRepository.getTotals). */
public final class TripTotals {
    public long tripCount;
    public float distanceMeters;
    public long durationSeconds;
    public float caloriesBurned;
    public float elevationGainMeters;
    public float elevationLostMeters;
}
