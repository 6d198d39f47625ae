package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

/**
 * View model of the statistics screen (StatsFragment): the shown period (day, week, month, year or
 * the last 30 days) around a reference date, and the live data that the screen observes. A load
 * (TaskDispatchRunnable kind 10) fills the totals, the per-sport totals and the chart of the
 * period. The period, date and chart metric survive process death through the saved state.
 */
public final class PermissionPresenter extends ViewModel {
    public final SavedStateHandle savedState;
    public final TrackingManager tripService;
    public final TripStatisticsRepository repository;
    /** Settings access: the measurement units. */
    public final MapTrackingController unitSystem;
    /** The reference date; the shown range is the period that contains it. */
    public final Calendar calendar;
    /** The shown period and range. The same object is posted to screenData. */
    public StatsScreenViewData screenViewData;
    /** How the per-sport totals are sorted (largest first). */
    public MetricKind activitySortOrder;

    /** The shown period and range, for the toolbar, labels and buttons. */
    public final MutableLiveData screenData = new MutableLiveData();
    /** True while a load runs; the navigation buttons are disabled meanwhile. */
    public final MutableLiveData navigationState = new MutableLiveData();
    /** True when the shown period contains today, so there is no next period. */
    public final MutableLiveData nextState = new MutableLiveData();
    /** The totals of the period (StatsItem list). */
    public final MutableLiveData totals = new MutableLiveData();
    /** The per-sport totals of the period (SportSummary list, sorted by activitySortOrder). */
    public final MutableLiveData byActivityTotals = new MutableLiveData();
    /** The chart of the period (ChartDataProvider). */
    public final MutableLiveData chartData = new MutableLiveData();
    /** Event whose content is true when the period has at least one trip. */
    public final MutableLiveData noStats = new MutableLiveData();
    /** The measurement units, on every change of the setting. */
    public final LiveData displaySettings;

    public PermissionPresenter(SavedStateHandle savedState, TrackingManager tripService, TripStatisticsRepository repository, MapTrackingController unitSystem) {
        this.savedState = savedState;
        this.tripService = tripService;
        this.repository = repository;
        this.unitSystem = unitSystem;
        // The flow's values are forwarded while the view model lives (lifecycle's asLiveData is not served).
        MutableLiveData units = new MutableLiveData();
        this.displaySettings = units;
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(unitSystem.getUnitsChanges(), (value, continuation) -> {
            units.setValue(value);
            return kotlin.Unit.INSTANCE;
        }), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        this.calendar = Calendar.getInstance();
        // StatsFragment.R saves these four keys; a restored screen starts where it was.
        StatsScreenViewData saved = (StatsScreenViewData) savedState.get("saved_state_screen_view_data");
        Long savedDate = (Long) savedState.get("saved_state_calendar_date");
        Integer savedSortOrder = (Integer) savedState.get("saved_state_activity_sort_order");
        this.activitySortOrder = savedSortOrder != null ? MetricKind.values()[savedSortOrder] : MetricKind.DURATION;
        if (saved != null && savedDate != null) {
            this.calendar.setTimeInMillis(savedDate);
            this.screenViewData = saved;
        } else {
            this.screenViewData = new StatsScreenViewData();
            resetDate();
        }
        this.screenData.setValue(this.screenViewData);
        this.nextState.setValue(isCurrentPeriod());
    }

    /** Goes back to the period that contains today (the period type stays). */
    public final void resetDate() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        screenViewData.dateRange = rangeOf(screenViewData.period, calendar);
        nextState.setValue(isCurrentPeriod());
    }

    /** Moves the reference date one period back (step -1) or forward (step 1), then loads. */
    public final void step(int step) {
        switch (screenViewData.period) {
            case DAY:
                calendar.add(Calendar.DAY_OF_MONTH, step);
                break;
            case WEEK:
                calendar.add(Calendar.WEEK_OF_YEAR, step);
                break;
            case MONTH:
                calendar.add(Calendar.MONTH, step);
                break;
            case YEAR:
                calendar.add(Calendar.YEAR, step);
                break;
            default:
                // The last 30 days always end today.
                return;
        }
        screenViewData.dateRange = rangeOf(screenViewData.period, calendar);
        nextState.setValue(isCurrentPeriod());
        loadStats(screenViewData.period, screenViewData.dateRange);
        screenData.setValue(screenViewData);
    }

    /** Loads totals, per-sport totals and chart of the range (see TaskDispatchRunnable kind 10). */
    public final void loadStats(StatsScreenViewData.StatsPeriod period, DateRangeFilter dateRange) {
        new TaskDispatchRunnable(10, this, dateRange, period).run();
    }

    /** Shows the chart of the same period with another metric. */
    public final void setChartMetric(MetricKind metric) {
        ChartDataProvider current = (ChartDataProvider) chartData.getValue();
        List entries = current != null ? current.entries : new ArrayList();
        chartData.setValue(new ChartDataProvider(metric, entries));
    }

    /** Sorts the per-sport totals by another metric. */
    public final void setActivitySortOrder(MetricKind order) {
        activitySortOrder = order;
        List current = (List) byActivityTotals.getValue();
        if (current != null) {
            byActivityTotals.setValue(mapSportStats(current));
        }
    }

    /** The per-sport totals sorted by activitySortOrder, largest first. */
    public final List mapSportStats(List summaries) {
        ArrayList sorted = new ArrayList(summaries);
        final MetricKind order = activitySortOrder;
        Collections.sort(sorted, (a, b) -> Double.compare(((SportSummary) b).valueOf(order), ((SportSummary) a).valueOf(order)));
        return sorted;
    }

    /** True when the shown range contains now (LAST_30 always does). */
    public final boolean isCurrentPeriod() {
        long now = System.currentTimeMillis();
        DateRangeFilter range = screenViewData.dateRange;
        return range != null && now >= range.startMillis && now <= range.endMillis;
    }

    /**
     * The range of the period that contains the date: from the period's first midnight to the
     * last millisecond before the next period (TripStatisticsRepository counts the end inclusive).
     */
    public static DateRangeFilter rangeOf(StatsScreenViewData.StatsPeriod period, Calendar date) {
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end;
        DateRangeFilter.RangeType type;
        switch (period) {
            case WEEK:
                type = DateRangeFilter.RangeType.WEEK;
                // Back to the locale's first day of the week.
                while (start.get(Calendar.DAY_OF_WEEK) != start.getFirstDayOfWeek()) {
                    start.add(Calendar.DAY_OF_MONTH, -1);
                }
                end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 7);
                break;
            case MONTH:
                type = DateRangeFilter.RangeType.MONTH;
                start.set(Calendar.DAY_OF_MONTH, 1);
                end = (Calendar) start.clone();
                end.add(Calendar.MONTH, 1);
                break;
            case YEAR:
                type = DateRangeFilter.RangeType.YEAR;
                start.set(Calendar.DAY_OF_YEAR, 1);
                end = (Calendar) start.clone();
                end.add(Calendar.YEAR, 1);
                break;
            case LAST_30:
                type = DateRangeFilter.RangeType.LAST_30;
                // Today and the 29 days before it.
                end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 1);
                start.add(Calendar.DAY_OF_MONTH, -29);
                break;
            default:
                type = DateRangeFilter.RangeType.DAY;
                end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 1);
                break;
        }
        return new DateRangeFilter(type, start.getTimeInMillis(), end.getTimeInMillis() - 1);
    }
}
