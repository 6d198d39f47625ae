package unnamed;

/** An item of the statistics screen (totals grid, per-sport list, chart bar). */
public interface ChartDataItem {
    ChartItemType getItemType();
}
