/*
 * Builds the full-screen chart request from the statistics view model when invoked. It reads the
 * currently published chart data and the screen's date range, and copies the axis label count from
 * the chart on screen. All three go as extras to the activity it starts. The fragment's viewModel
 * must already be set, or the click throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quanovex.biz.gpstrack.stats.charts.BarChartActivity;

/**
 * The statistics chart's full-screen button (kind 6): opens BarChartActivity with the shown range,
 * the chart's metric and its X label count.
 */
public final class FullScreenAction implements Function1 {
    public final StatsFragment fragment;
    public final int kind;
    public final BarChart barChart;

    public FullScreenAction(StatsFragment fragment, int kind, BarChart barChart) {
        this.fragment = fragment;
        this.kind = kind;
        this.barChart = barChart;
    }

    @Override
    public Object invoke(Object view) {
        PermissionPresenter viewModel = fragment.viewModel;
        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        ChartDataProvider chart = (ChartDataProvider) viewModel.chartData.getValue();
        // Before any chart data is published, DURATION is sent. The metric travels as its ordinal,
        // so the receiver must decode it against the same MetricKind order.
        MetricKind metric = chart != null ? chart.kind : MetricKind.DURATION;
        Intent intent = new Intent(fragment.requireContext(), BarChartActivity.class);
        intent.putExtra("extra_date_range_filter", viewModel.screenViewData.dateRange);
        intent.putExtra("extra_chart_type", metric.ordinal());
        // Copying the label count from the shown chart makes the full-screen chart start with the
        // same X axis density.
        intent.putExtra("extra_axis_label_count", barChart.getXAxis().getLabelCount());
        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
