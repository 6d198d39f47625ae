package unnamed;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

/**
 * The bar chart of a statistics period: one ChartViewDataItem per day (per month for a year) and
 * the metric that the bars show.
 */
public final class ChartDataProvider {
    public final MetricKind kind;
    public final List entries;

    public ChartDataProvider(MetricKind kind, List entries) {
        this.kind = kind;
        this.entries = entries;
    }

    /**
     * The chart's data in the given units: the x labels (each item's date value, indexed by the bar
     * position), the bars (BarEntry at x = position) and the largest bar value. Durations are in
     * minutes, distances in kilometres or miles, calories in kcal.
     */
    public final Triple buildData(UnitSystem units) {
        ArrayList labels = new ArrayList(entries.size());
        ArrayList bars = new ArrayList(entries.size());
        float max = 0f;
        for (int i = 0; i < entries.size(); i++) {
            ChartViewDataItem item = (ChartViewDataItem) entries.get(i);
            float value;
            switch (kind) {
                case DISTANCE:
                    value = (float) (units == UnitSystem.METRIC
                            ? item.distanceMeters / 1000.0
                            : item.distanceMeters / Formatter.METERS_PER_MILE);
                    break;
                case CALORIES:
                    value = item.caloriesBurned;
                    break;
                default:
                    value = item.durationSecond / 60f;
                    break;
            }
            labels.add(item.dateValue);
            bars.add(new BarEntry(i, value));
            max = Math.max(max, value);
        }
        return new Triple(labels, bars, max);
    }
}
