package unnamed;

/** How TripStatisticsRepository buckets a range: per month for a YEAR range, otherwise per day. */
public enum PeriodType {
    DEFAULT,
    YEAR
}
