package unnamed;

/** The kinds of statistics items: a total of the period, a per-sport summary, a chart bar. */
public enum ChartItemType {
    TOTAL,
    SPORT,
    CHART
}
