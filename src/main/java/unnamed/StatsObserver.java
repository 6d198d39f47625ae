package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;

/**
 * Reloads the statistics screen on app-wide events (RefreshViewModel): kind 0 a restored backup
 * (the trips changed), kind 1 a changed first day of the week (the week range moves).
 */
public final class StatsObserver implements Function1 {
    public final StatsFragment fragment;
    public final int kind;

    public StatsObserver(StatsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Event event = (Event) value;
        if (event == null || event.getContentIfNotHandled() == null) {
            return Unit.INSTANCE;
        }
        PermissionPresenter viewModel = fragment.viewModel;
        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        StatsScreenViewData data = viewModel.screenViewData;
        if (kind == 1) {
            if (data.period != StatsScreenViewData.StatsPeriod.WEEK) {
                return Unit.INSTANCE;
            }
            data.dateRange = PermissionPresenter.rangeOf(data.period, viewModel.calendar);
        }
        viewModel.loadStats(data.period, data.dateRange);
        viewModel.screenData.setValue(data);
        return Unit.INSTANCE;
    }
}
