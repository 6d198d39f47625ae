/*
 * Packs many small callbacks into one Function1: kind picks a branch of invoke, and four untyped
 * slots hold what that branch casts them to. Kinds 0, 1, 2, 4, 5 and 6 build and return a view
 * model or chart object, and kind 4 also takes a SavedStateHandle as the argument. The other
 * kinds, including every kind above 11, observe a value (Boolean, List, Long or Pair), update
 * views, adapters, menus or filters, then return Unit. Constructors must fill the slots with the
 * types the chosen branch expects, or invoke fails with a ClassCastException.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.SavedStateHandle;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.sylevel.vmfit.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.stats.charts.BarChartActivity;
import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

public final class StatsUiTask implements Function1 {
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Fixes kind 6 and puts each dependency in the slot that case 6 reads it from.
     */
    public StatsUiTask(ShareRenderer httpClient, TripSyncManager shareRepository, MapTrackingController mapTrackingController, AppFiles contextHelper) {
        this.kind = 6;
        this.second = httpClient;
        this.third = shareRepository;
        this.first = mapTrackingController;
        this.fourth = contextHelper;
    }

    /**
     * General form: the caller chooses kind and must match each slot to that branch's casts.
     * Branch 5 ignores fourth, and branch 1 passes fourth uncast.
     */
    public StatsUiTask(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds kind 2. Case 2 casts fourth to TrackingManager and second to TripStatisticsRepository,
     * so the manager and helper passed here must also be of those types.
     */
    public StatsUiTask(DateRangeFilter dateRangeFilter, TrackingManager trackingManager, TripStatisticsRepository networkHelper, MapTrackingController mapTrackingController) {
        this.kind = 2;
        this.third = dateRangeFilter;
        this.fourth = trackingManager;
        this.second = networkHelper;
        this.first = mapTrackingController;
    }

    /**
     * Fixes kind 4; the SavedStateHandle is not stored here but supplied later as the argument to
     * invoke.
     */
    public StatsUiTask(TripRecord tripRecord, MapTrackingController mapTrackingController, ManualTripWriter manualTripWriter, ActivityNamer messageCodec) {
        this.kind = 4;
        this.second = tripRecord;
        this.first = mapTrackingController;
        this.third = manualTripWriter;
        this.fourth = messageCodec;
    }

    @Override
    public final Object invoke(Object object) {
        // Observer branches return Unit; factory branches return the new object instead.
        Object result = Unit.INSTANCE;
        // 8 is View.GONE; the branches also use 0 for VISIBLE and 4 for INVISIBLE.
        int gone = 8;
        switch (this.kind) {
            case 0: {
                int defaultValue = BarChartActivity.DEFAULT_VALUE;
                // fourth must be a MetricKind here.
                return new ChartSource((MapTrackingController) this.first, (TripStatisticsRepository) this.second, (DateRangeFilter) this.third, (MetricKind) this.fourth);
            }
            case 1: {
                return new ChartController((MapTrackingController) this.first, (LocationSource) this.second, (CoroutineOwner) this.third, this.fourth);
            }
            case 2: {
                return new DayOnMapViewModel((DateRangeFilter) this.third, (TrackingManager) this.fourth, (TripStatisticsRepository) this.second, (MapTrackingController) this.first);
            }
            case 3: {
                View lineChart = (LineChart) this.first;
                View progressBar = (ProgressBar) this.second;
                View secondLineChart = (LineChart) this.third;
                View secondProgressBar = (ProgressBar) this.fourth;
                // The argument is a loading flag. True makes both charts INVISIBLE, which keeps
                // their layout space, and shows both progress bars; false does the reverse. A null
                // argument fails on unboxing.
                if ((Boolean) object) {
                    lineChart.setVisibility(4);
                    progressBar.setVisibility(0);
                    secondLineChart.setVisibility(4);
                    secondProgressBar.setVisibility(0);
                } else {
                    lineChart.setVisibility(0);
                    progressBar.setVisibility(4);
                    secondLineChart.setVisibility(0);
                    secondProgressBar.setVisibility(4);
                }
                return result;
            }
            case 4: {
                // The argument to invoke is the SavedStateHandle, passed last to the view model.
                SavedStateHandle holder = (SavedStateHandle) object;
                return new EditTripViewModel((TripRecord) this.second, (MapTrackingController) this.first, (ManualTripWriter) this.third, (ActivityNamer) this.fourth, holder);
            }
            case 5: {
                // Only three slots are used, and third must be a Context.
                return new RoutesViewModel((MapTrackingController) this.first, (RouteRepository) this.second, (android.content.Context) this.third);
            }
            case 6: {
                return new ShareViewModel((ShareRenderer) this.second, (TripSyncManager) this.third, (MapTrackingController) this.first, (AppFiles) this.fourth);
            }
            case 7: {
                StatsFragment statsFragment = (StatsFragment) this.first;
                Toolbar toolbar = (Toolbar) this.second;
                View firstButton = (Button) this.third;
                View secondButton = (Button) this.fourth;
                Boolean value = (Boolean) object;
                // The fragment's viewModel must be set before this runs, or throwUninitialized is
                // called.
                PermissionPresenter viewModel = statsFragment.viewModel;
                if (viewModel == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                StatsScreenViewData statsScreenViewData = (StatsScreenViewData) viewModel.screenData.getValue();
                // The LAST_30 period wins over the flag: it only hides the Today item and leaves
                // the buttons as they were. Otherwise, including when no screen data exists yet,
                // true hides both buttons (INVISIBLE) and the item, and false shows all three.
                if ((statsScreenViewData != null ? statsScreenViewData.period : null) == StatsScreenViewData.StatsPeriod.LAST_30) {
                    Menu menu = toolbar.getMenu();
                    // A missing menu or item is skipped silently.
                    if (menu != null) {
                        MenuItem item = menu.findItem(R.id.action_today);
                        if (item != null) {
                            item.setVisible(false);
                        }
                    }
                } else if (!value) {
                    firstButton.setVisibility(0);
                    secondButton.setVisibility(0);
                    Menu menu = toolbar.getMenu();
                    if (menu != null) {
                        MenuItem item = menu.findItem(R.id.action_today);
                        if (item != null) {
                            item.setVisible(true);
                        }
                    }
                } else {
                    firstButton.setVisibility(4);
                    secondButton.setVisibility(4);
                    Menu menu = toolbar.getMenu();
                    if (menu != null) {
                        MenuItem item = menu.findItem(R.id.action_today);
                        if (item != null) {
                            item.setVisible(false);
                        }
                    }
                }
                return result;
            }
            case 8: {
                View titleView = (TextView) this.first;
                View cardView = (MaterialCardView) this.second;
                HourlyAdapter adapter = (HourlyAdapter) this.third;
                StatsFragment statsFragment = (StatsFragment) this.fourth;
                List list = (List) object;
                // An empty list hides the title and the card with GONE and leaves the adapter's
                // previous items in place.
                if (list.isEmpty()) {
                    titleView.setVisibility(8);
                    cardView.setVisibility(8);
                } else {
                    // The list is copied into the adapter's own list in place before
                    // adapter.refresh() is called.
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(list);
                    adapter.refresh();
                    cardView.setVisibility(0);
                    titleView.setVisibility(0);
                    View tabLayout = statsFragment.tabLayoutByActivitySort;
                    if (tabLayout == null) {
                        SpeedUtils.throwUninitialized("tabLayoutByActivitySort");
                        throw null;
                    }
                    // The activity tabs show only with two or more entries: a size of 1 gives 8
                    // (GONE), and a size of 3 gives 0.
                    tabLayout.setVisibility(list.size() != 1 ? 0 : gone);
                }
                return result;
            }
            case 9: {
                MapTrackingController controller = (MapTrackingController) this.first;
                HourlyAdapter adapter = (HourlyAdapter) this.second;
                HourlyAdapter otherAdapter = (HourlyAdapter) this.third;
                StatsFragment statsFragment = (StatsFragment) this.fourth;
                // Both adapters receive the same units from the controller before selectTimeRange
                // runs.
                otherAdapter.measurementUnits = adapter.measurementUnits = controller.getMeasurementUnits();
                statsFragment.selectTimeRange();
                return result;
            }
            case 10: {
                View lapsView = (TextView) this.first;
                TripLapsFragment tripLapsFragment = (TripLapsFragment) this.second;
                View rootView = (View) this.third;
                LapsAdapter lapsAdapter = (LapsAdapter) this.fourth;
                List laps = (List) object;
                TripDetailViewModel viewModel = tripLapsFragment.viewModel;
                if (viewModel == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                // The laps view shows only while the view model is exporting.
                lapsView.setVisibility(viewModel.exporting ? 0 : gone);
                // The lap-time toggle is read from the root view on every update, so the adapter
                // follows its current checked state.
                boolean lapTime = ((MaterialButton) rootView.findViewById(R.id.buttonLapTime)).isChecked();
                lapsAdapter.showLapTime = lapTime;
                ArrayList items = lapsAdapter.items;
                // The list is rebuilt from scratch each time, with one HEADER item first and then
                // one LAP item per lap, so an empty list leaves only the header.
                items.clear();
                items.add(new LapItem(LapType.HEADER, null));
                for (TripLap lap : (Iterable<TripLap>) laps) {
                    items.add(new LapItem(LapType.LAP, lap));
                }
                // A full data-change notification follows because the whole list was replaced.
                lapsAdapter.notifyDataSetChanged();
                return result;
            }
            case 11: {
                AppContainer listener = (AppContainer) this.first;
                TextView messageView = (TextView) this.second;
                TripHistoryFragment fragment = (TripHistoryFragment) this.third;
                TextView actionView = (Button) this.fourth;
                Long imported = (Long) object;
                // The texts change only when the import store holds at least one entry; otherwise
                // the views are left as they are.
                if (((ImportSessionStore) ((AppContainer) listener).getRepository()).count() > 0L) {
                    // The Long count fills the message and, narrowed to int, selects the plural
                    // form for files.
                    messageView.setText(fragment.getString(R.string.gpx_import_service_notification_done, imported,
                            fragment.getResources().getQuantityString(R.plurals.file_plural, (int) imported.longValue())));
                    actionView.setText(R.string.gpx_import_service_cta);
                }
                return result;
            }
            default: {
                Toolbar toolbar = (Toolbar) this.first;
                TripHistoryFragment fragment = (TripHistoryFragment) this.second;
                TextView filterView = (TextView) this.third;
                View filterBar = (View) this.fourth;
                Pair pair = (Pair) object;
                // The argument pairs the chosen activity type with the date range.
                ActivityType type = (ActivityType) pair.getFirst();
                DateRangeFilter filter = (DateRangeFilter) pair.getSecond();
                DateRangeFilter.RangeType rangeKind = filter.rangeType;
                String subtitle;
                // TODAY formats the start date, and any other unlisted range type formats the
                // start-to-end range, both with flag 16 (FORMAT_SHOW_DATE). THIS_MONTH formats the
                // start month, and ALL uses a fixed string.
                switch (rangeKind) {
                    case TODAY:
                        subtitle = DateUtils.formatDateTime(fragment.requireContext(), filter.startMillis, 16);
                        break;
                    case THIS_MONTH:
                        subtitle = Formatter.formatMonth(filter.startMillis);
                        break;
                    case ALL:
                        subtitle = fragment.getString(R.string.trip_history_fragment_tab_all_subtitle);
                        break;
                    default:
                        subtitle = DateUtils.formatDateRange(fragment.requireContext(), filter.startMillis, filter.endMillis, 16);
                        break;
                }
                toolbar.setSubtitle(subtitle);
                // The shared view model must already be set, or throwUninitialized is called.
                SharedTripHistoryViewModel sharedViewModel = fragment.sharedViewModel;
                if (sharedViewModel == null) {
                    SpeedUtils.throwUninitialized("sharedTripHistoryViewModel");
                    throw null;
                }
                ActivityType unknownType = ActivityType.UNKNOWN;
                boolean isUnknown = type == unknownType;
                // Every update posts a new filter event, whose third value is true exactly when
                // the type is UNKNOWN.
                sharedViewModel.filterEvents.setValue(new Event(new TripsFilterProperties(type, filter, isUnknown)));
                // A specific type shows the filter bar with its sport name; UNKNOWN hides the bar
                // with GONE.
                if (type != unknownType) {
                    filterView.setText(fragment.getString(R.string.trip_history_fragment_active_filter, fragment.getString(type.getSportNameResId())));
                    filterBar.setVisibility(0);
                } else {
                    filterBar.setVisibility(8);
                }
                return result;
            }
        }
    }
}
