package unnamed;

/**
 * Sums of one day (or one month for YEAR ranges) of trips. day, month (0-based) and year are the
 * calendar fields of the period's date.
 */
public final class PeriodStatistics {
    public int day;
    public int month;
    public int year;
    public long durationSeconds;
    public float distanceMeters;
    public float caloriesBurned;
}
