package unnamed;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;

/**
 * Buttons of the statistics screen: kinds 0 and 4 the previous-period buttons (no-stats and stats
 * layout), 1 and 2 the next-period buttons, 3 the day-on-map button (opens DayOnMapFragment for the
 * shown day). Usable as a click listener or, through ClickDelegate, as a Function1 of the view.
 */
public final class StatsClickListener implements View.OnClickListener, Function1 {
    public final StatsFragment fragment;
    public final int kind;

    public StatsClickListener(StatsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PermissionPresenter viewModel = fragment.viewModel;
        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        switch (kind) {
            case 0:
            case 4:
                viewModel.step(-1);
                break;
            case 1:
            case 2:
                viewModel.step(1);
                break;
            default: {
                StatsScreenViewData data = viewModel.screenViewData;
                DayOnMapFragment dayOnMap = new DayOnMapFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("extra_date_range_filter", data.dateRange);
                dayOnMap.setArguments(arguments);
                ((RefreshViewModel) fragment.activityViewModel.getValue()).setLocation(new Location2(dayOnMap, 14));
                break;
            }
        }
    }

    @Override
    public Object invoke(Object view) {
        onClick((View) view);
        return Unit.INSTANCE;
    }
}
