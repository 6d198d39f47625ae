package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

/**
 * View model of the full-screen statistics chart (BarChartActivity): the chart of one range and
 * metric, loaded once when it is created (TaskDispatchRunnable kind 0).
 */
public final class ChartSource extends ViewModel {
    /** Settings access: the measurement units of the chart. */
    public final MapTrackingController controller;
    public final TripStatisticsRepository repository;
    /** The chart (ChartDataProvider). */
    public final MutableLiveData liveData = new MutableLiveData();

    public ChartSource(MapTrackingController controller, TripStatisticsRepository repository, DateRangeFilter filter, MetricKind metric) {
        this.controller = controller;
        this.repository = repository;
        new TaskDispatchRunnable(0, this, filter, metric).run();
    }
}
