package unnamed;

/**
 * Totals of one sport in the shown period: its trips' duration, distance and calories, its trip
 * count and the trip count of all sports (for its share).
 */
public final class SportSummary implements ChartDataItem {
    public final ActivityType activityType;
    public final long durationSeconds;
    public final float distanceMeters;
    public final float caloriesBurned;
    public final long count;
    public final long totalCount;

    public SportSummary(ActivityType activityType, long durationSeconds, float distanceMeters, float caloriesBurned, long count, long totalCount) {
        this.activityType = activityType;
        this.durationSeconds = durationSeconds;
        this.distanceMeters = distanceMeters;
        this.caloriesBurned = caloriesBurned;
        this.count = count;
        this.totalCount = totalCount;
    }

    @Override
    public ChartItemType getItemType() {
        return ChartItemType.SPORT;
    }

    /** The total that the metric sorts by. */
    public double valueOf(MetricKind metric) {
        switch (metric) {
            case DISTANCE:
                return distanceMeters;
            case CALORIES:
                return caloriesBurned;
            default:
                return durationSeconds;
        }
    }
}
