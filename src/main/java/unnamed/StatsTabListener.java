package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab rows of the statistics screen: kind 0 the period tabs (day, week, month, year, last 30
 * days), kind 1 the sort order of the per-sport totals, kind 2 the metric of the chart. The sort
 * and metric tabs are in MetricKind order (duration, distance, calories).
 */
public final class StatsTabListener implements TabLayout.OnTabSelectedListener {
    public final StatsFragment fragment;
    public final int kind;

    public StatsTabListener(StatsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (kind == 0) {
            fragment.selectTimeRange();
            return;
        }
        PermissionPresenter viewModel = fragment.viewModel;
        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        MetricKind metric = MetricKind.values()[Math.max(0, Math.min(MetricKind.values().length - 1, tab.getPosition()))];
        if (kind == 1) {
            viewModel.setActivitySortOrder(metric);
        } else {
            viewModel.setChartMetric(metric);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
