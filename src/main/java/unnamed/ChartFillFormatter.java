package unnamed;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Fills a line chart's area down to the bottom of its left axis (kind 1, the elevation charts),
 * so the filled area starts at the axis minimum rather than at zero.
 */
public final class ChartFillFormatter implements IFillFormatter {
    public final LineChart chart;
    public final int kind;

    public ChartFillFormatter(LineChart chart, int kind) {
        this.chart = chart;
        this.kind = kind;
    }

    @Override
    public final float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return this.chart.getAxisLeft().getAxisMinimum();
    }
}
