package unnamed;

/** One total of a statistics period: its kind and value (a Long or Float, see StatsType). */
public final class StatsItem implements ChartDataItem {
    public final StatsType type;
    public final Object value;

    public StatsItem(StatsType type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public ChartItemType getItemType() {
        return ChartItemType.TOTAL;
    }
}
