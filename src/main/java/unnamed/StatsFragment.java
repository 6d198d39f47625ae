package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

/**
 * Stats screen with a period tab row, prev/next date buttons, a bar chart and two totals lists,
 * all fed by PermissionPresenter live data. Chart items come back through accept() and toolbar
 * items through onMenuItemClick().
 */
public final class StatsFragment extends BaseFragment implements ResultCallback2, MenuItemClickListener {
    /**
     * Resolved through getValue() at each use. It supplies the backup and week-start events and
     * handles navigation to trip history.
     */
    public final TripSyncManager activityViewModel;
    /**
     * Assigned in onViewCreated. Every method below ends in an exception while it is still null.
     */
    public PermissionPresenter viewModel;
    public final StatsTabListener tabSelectedListener;
    public TabLayout tabLayout;
    public TabLayout tabLayoutChartSort;
    public TabLayout tabLayoutByActivitySort;

    public StatsFragment() {
        super(R.layout.fragment_stats);
        this.activityViewModel = MiscUtils.createLaunchFlow(this, ClassRefs.of(RefreshViewModel.class), new FragmentViewModelProvider(this, 0), new FragmentViewModelProvider(this, 1));
        this.tabSelectedListener = new StatsTabListener(this, 0);
    }

    /**
     * Reloads stats for the period and date range already held in screenViewData. It never changes
     * either of them.
     */
    @Override
    public final void Q() {
        P = true;
        PermissionPresenter viewModel = this.viewModel;
        if (viewModel != null) {
            StatsScreenViewData statsScreenViewData = viewModel.screenViewData;
            viewModel.loadStats(statsScreenViewData.period, statsScreenViewData.dateRange);
        } else {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
    }

    /**
     * Saves presenter state to its saved-state holder and the three tab positions to the bundle,
     * then hands the bundle to the superclass. This needs onViewCreated to have run, because all
     * three tab layouts must be set.
     */
    @Override
    public final void R(Bundle bundle) {
        Integer valueOf;
        PermissionPresenter viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.savedState.set("saved_state_screen_view_data", viewModel.screenViewData);
            // The calendar is stored as epoch milliseconds.
            viewModel.savedState.set("saved_state_calendar_date", viewModel.calendar.getTimeInMillis());
            ChartDataProvider chartDataProvider = (ChartDataProvider) viewModel.chartData.d();
            Holder holder = viewModel.savedState;
            ChartType chartType;
            // If there is no chart data, or the data has no type, null is saved instead of an
            // ordinal.
            if (chartDataProvider == null || (chartType = chartDataProvider.type) == null) {
                valueOf = null;
            } else {
                // Enums are persisted by ordinal. Reordering ChartType or the activity sort-order
                // enum changes what a restored screen shows.
                valueOf = Integer.valueOf(chartType.ordinal());
            }
            holder.set("saved_state_chart_type", valueOf);
            viewModel.savedState.set("saved_state_activity_sort_order", viewModel.activitySortOrder.ordinal());
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout != null) {
                // onViewCreated reads the tab positions back under these same keys.
                bundle.putInt("saved_state_key_selected_tab", tabLayout.getSelectedTabPosition());
                TabLayout tabLayout2 = this.tabLayoutChartSort;
                if (tabLayout2 != null) {
                    bundle.putInt("saved_state_key_selected_chart_tab", tabLayout2.getSelectedTabPosition());
                    TabLayout tabLayout3 = this.tabLayoutByActivitySort;
                    if (tabLayout3 != null) {
                        bundle.putInt("saved_state_key_selected_totals_tab", tabLayout3.getSelectedTabPosition());
                        // The superclass saves only after all three positions are in the bundle.
                        super.R(bundle);
                        return;
                    }
                    SpeedUtils.throwUninitialized("tabLayoutByActivitySort");
                    throw null;
                }
                SpeedUtils.throwUninitialized("tabLayoutChartSort");
                throw null;
            }
            SpeedUtils.throwUninitialized("tabLayout");
            throw null;
        }
        SpeedUtils.throwUninitialized("viewModel");
        throw null;
    }

    /**
     * Builds the toolbar and creates both view models, then restores the tab positions. It then
     * wires the buttons and lists and attaches one observer per live-data stream. It stops before
     * any wiring if AppContainer.instance is null.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Toolbar toolbar;
        StatsFragment statsFragment;
        int selectedChartTab;
        int selectedTab;
        int selectedTab2;
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.toolBar);
        toolbar = (Toolbar) findViewById;
        toolbar.setTitle(R.string.action_stats);
        toolbar.m(R.menu.fragment_stats);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, -1));
        // AppContainer must be initialised from the Application's onCreate. Otherwise the method
        // ends with the runtime message at the bottom.
        AppContainer companion = AppContainer.instance;
        if (companion != null) {
            SessionConfigType cacheStore = companion.sessionConfigType;
            MapTrackingController sessionStore = companion.mapTrackingController;
            UiCallback factory = new UiCallback(companion, 16, sessionStore);
            FragmentStoreOwner ownerProducer = new FragmentStoreOwner(this, factory);
            ClassRef modelClass = ClassRefs.of(PermissionPresenter.class);
            sx2 store = j();
            v00 defaultViewModelCreationExtras = CsvParser.defaultExtras(this);
            // This presenter lives in this fragment's own store, and its factory is built from
            // AppContainer.
            AuthContext provider = new AuthContext(store, ownerProducer, defaultViewModelCreationExtras);
            String b = modelClass.getQualifiedName();
            // Local and anonymous classes have no qualified name, so they cannot serve as view
            // models.
            if (b != null) {
                // The key follows the ViewModelProvider default-key form. Any lookup of this class
                // with the default key in the same store returns this same instance.
                this.viewModel = (PermissionPresenter) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(b));
                // UserPosition comes from the parent owner's store and factory. It is shared with
                // that owner rather than tied to this fragment.
                ComponentOwner parent = Z();
                sx2 store2 = parent.j();
                NavigatorFactory factory2 = parent.e();
                v00 defaultViewModelCreationExtras2 = CsvParser.defaultExtras(parent);
                AuthContext provider2 = new AuthContext(store2, factory2, defaultViewModelCreationExtras2);
                ClassRef modelClass2 = ClassRefs.of(UserPosition.class);
                String b2 = modelClass2.getQualifiedName();
                if (b2 != null) {
                    final UserPosition positionRepository = (UserPosition) provider2.get(modelClass2, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(b2));
                    // Without a saved bundle, every tab row starts at position 0.
                    if (bundle != null) {
                        statsFragment = this;
                        selectedTab = bundle.getInt("saved_state_key_selected_tab", 0);
                    } else {
                        statsFragment = this;
                        selectedTab = 0;
                    }
                    if (bundle != null) {
                        selectedChartTab = bundle.getInt("saved_state_key_selected_chart_tab", 0);
                    } else {
                        selectedChartTab = 0;
                    }
                    if (bundle != null) {
                        // getInt without a default also returns 0 for a missing key, which matches
                        // the other two reads.
                        selectedTab2 = bundle.getInt("saved_state_key_selected_totals_tab");
                    } else {
                        selectedTab2 = 0;
                    }
                    View findViewById2 = view.findViewById(R.id.tabLayout);
                    final TabLayout tabLayout3 = (TabLayout) findViewById2;
                    statsFragment.tabLayout = tabLayout3;
                    // Low-density screens get extra start padding on the main tabs
                    if (statsFragment.a0().getApplicationContext().getResources().getDisplayMetrics().densityDpi <= 240) {
                        View findViewById3 = view.findViewById(R.id.rootLayout);
                        // Until the root has a valid layout, the padding is deferred to a
                        // layout-change listener. Once laid out, it is applied at once to the
                        // first child of the main tab row.
                        if (!findViewById3.isLaidOut() || findViewById3.isLayoutRequested()) {
                            findViewById3.addOnLayoutChangeListener(new LayoutChangeListener(3, this));
                        } else {
                            int dimensionPixelSize2 = statsFragment.v().getDimensionPixelSize(R.dimen.tab_layout_hdpi_padding_start);
                            ViewGroup viewGroup = statsFragment.tabLayout;
                            if (viewGroup != null) {
                                View childAt = viewGroup.getChildAt(0);
                                childAt.setPaddingRelative(dimensionPixelSize2, 0, 0, 0);
                            } else {
                                SpeedUtils.throwUninitialized("tabLayout");
                                throw null;
                            }
                        }
                    }
                    TabLayout tabLayout4 = statsFragment.tabLayout;
                    if (tabLayout4 != null) {
                        tabLayout4.k(tabLayout4.h(selectedTab), true);
                        TabLayout tabLayout5 = statsFragment.tabLayout;
                        if (tabLayout5 != null) {
                            tabLayout5.a(statsFragment.tabSelectedListener);
                            // Prev and next exist twice, once in the stats layout and once in the
                            // no-stats layout. Each copy has its own listener, so either layout
                            // can step the date.
                            View findViewById4 = view.findViewById(R.id.buttonPrev);
                            final Button button = (Button) findViewById4;
                            button.setOnClickListener(new StatsClickListener(this, 4));
                            View findViewById5 = view.findViewById(R.id.buttonPrevNoStats);
                            final Button prevNoStats = (Button) findViewById5;
                            prevNoStats.setOnClickListener(new StatsClickListener(this, 0));
                            View findViewById6 = view.findViewById(R.id.buttonNext);
                            final Button button2 = (Button) findViewById6;
                            button2.setOnClickListener(new StatsClickListener(this, 1));
                            View findViewById7 = view.findViewById(R.id.buttonNextNoStats);
                            final Button nextNoStats = (Button) findViewById7;
                            nextNoStats.setOnClickListener(new StatsClickListener(this, 2));
                            View findViewById8 = view.findViewById(R.id.textViewDateTime);
                            final TextView dateTime = (TextView) findViewById8;
                            View findViewById9 = view.findViewById(R.id.textViewDateTimeNoStats);
                            final TextView dateTimeNoStats = (TextView) findViewById9;
                            View findViewById10 = view.findViewById(R.id.layoutNoStats);
                            final View noStatsLayout = findViewById10;
                            View findViewById11 = view.findViewById(R.id.textView);
                            final TextView noStatsText = (TextView) findViewById11;
                            View findViewById12 = view.findViewById(R.id.scrollViewContent);
                            final View scrollViewContent = findViewById12;
                            // The record button passes positionRepository to its click handler,
                            // and the click is handled there.
                            View findViewById13 = view.findViewById(R.id.buttonRecordActivity);
                            ((Button) findViewById13).setOnClickListener(new ClickHandler(16, positionRepository));
                            View findViewById14 = view.findViewById(R.id.cardViewCharts);
                            final MaterialCardView cardLayoutCharts = (MaterialCardView) findViewById14;
                            View findViewById15 = view.findViewById(R.id.tabLayoutChartsSort);
                            final TabLayout tabLayout6 = (TabLayout) findViewById15;
                            statsFragment.tabLayoutChartSort = tabLayout6;
                            tabLayout6.k(tabLayout6.h(selectedChartTab), true);
                            TabLayout tabLayout7 = statsFragment.tabLayoutChartSort;
                            if (tabLayout7 != null) {
                                tabLayout7.a(new StatsTabListener(this, 2));
                                View findViewById16 = view.findViewById(R.id.barChart);
                                final BarChart barChart = (BarChart) findViewById16;
                                Context context = a0();
                                ChartUtils.configureBarChart(context, barChart, false, false);
                                View findViewById17 = view.findViewById(R.id.buttonViewChartFullScreen);
                                final Button viewFullScreen = (Button) findViewById17;
                                final FullScreenAction calendarEvents = new FullScreenAction(this, 6, barChart);
                                viewFullScreen.setOnClickListener(new ClickDelegate(calendarEvents));
                                View findViewById18 = view.findViewById(R.id.buttonDayOnMap);
                                final Button dayOnMap = (Button) findViewById18;
                                final StatsClickListener calendarEvents2 = new StatsClickListener(this, 3);
                                dayOnMap.setOnClickListener(new ClickDelegate(calendarEvents2));
                                Context context2 = a0();
                                PermissionPresenter viewModel = this.viewModel;
                                if (viewModel != null) {
                                    // Each adapter reads the unit system once, here at creation.
                                    // Both adapters are also handed to the displaySettings
                                    // observer at the end.
                                    UnitSystem unitSystem = viewModel.unitSystemProvider.getUnitSystem();
                                    final HourlyAdapter totalsAdapter = new HourlyAdapter(context2, unitSystem, false);
                                    // This fragment becomes the callback of both adapters.
                                    // accept() casts whatever it receives to ChartDataItem.
                                    totalsAdapter.callback = this;
                                    View findViewById19 = view.findViewById(R.id.textViewTotalsTitle);
                                    final TextView totalsTitle = (TextView) findViewById19;
                                    View findViewById20 = view.findViewById(R.id.recyclerViewTotals);
                                    final RecyclerView totalsRecyclerView = (RecyclerView) findViewById20;
                                    Object layoutDefaults = GridLayoutManager.P;
                                    a0();
                                    // Totals are shown in a two-column grid.
                                    totalsRecyclerView.setLayoutManager(new GridLayoutManager(2));
                                    int dimensionPixelSize3 = statsFragment.v().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                                    // Item spacing comes from activity_horizontal_margin.
                                    totalsRecyclerView.h(new SpacingDecoration(dimensionPixelSize3, 5));
                                    totalsRecyclerView.setAdapter(totalsAdapter);
                                    Context context3 = a0();
                                    PermissionPresenter viewModel2 = this.viewModel;
                                    if (viewModel2 != null) {
                                        UnitSystem unitSystem2 = viewModel2.unitSystemProvider.getUnitSystem();
                                        final HourlyAdapter byActivityAdapter = new HourlyAdapter(context3, unitSystem2, false);
                                        byActivityAdapter.callback = this;
                                        View findViewById21 = view.findViewById(R.id.textViewByActivityTitle);
                                        final TextView byActivityTitle = (TextView) findViewById21;
                                        View findViewById22 = view.findViewById(R.id.cardViewByActivity);
                                        final MaterialCardView cardByActivity = (MaterialCardView) findViewById22;
                                        View findViewById23 = view.findViewById(R.id.tabLayoutByActivitySort);
                                        final TabLayout tabLayout8 = (TabLayout) findViewById23;
                                        statsFragment.tabLayoutByActivitySort = tabLayout8;
                                        tabLayout8.k(tabLayout8.h(selectedTab2), true);
                                        TabLayout tabLayout9 = statsFragment.tabLayoutByActivitySort;
                                        if (tabLayout9 != null) {
                                            tabLayout9.a(new StatsTabListener(this, 1));
                                            View findViewById24 = view.findViewById(R.id.recyclerViewByActivity);
                                            final RecyclerView byActivityRecyclerView = (RecyclerView) findViewById24;
                                            a0();
                                            byActivityRecyclerView.setLayoutManager(new LinearLayoutManager(1));
                                            byActivityRecyclerView.setAdapter(byActivityAdapter);
                                            PermissionPresenter viewModel3 = this.viewModel;
                                            if (viewModel3 != null) {
                                                // Every observer below is bound to the view
                                                // lifecycle owner, so it stops with this view. A
                                                // recreated view registers fresh observers instead
                                                // of stacking duplicates.
                                                v51 liveData = viewModel3.nextState;
                                                LifecycleOwner2 viewLifecycleOwner = z();
                                                // nextState drives the toolbar and both next
                                                // buttons.
                                                StatsUiTask trips = new StatsUiTask(7, this, toolbar, button2, nextNoStats);
                                                gh observer3 = new gh(trips, 16);
                                                liveData.e(viewLifecycleOwner, observer3);
                                                PermissionPresenter viewModel4 = this.viewModel;
                                                if (viewModel4 != null) {
                                                    v51 liveData2 = viewModel4.navigationState;
                                                    LifecycleOwner2 viewLifecycleOwner2 = z();
                                                    // navigationState drives all four prev/next buttons
                                                    // and the toolbar.
                                                    TripScreenBinder dateUpdater = new TripScreenBinder(button2, nextNoStats, button, prevNoStats, toolbar, 1);
                                                    gh observer4 = new gh(dateUpdater, 16);
                                                    liveData2.e(viewLifecycleOwner2, observer4);
                                                    PermissionPresenter viewModel5 = this.viewModel;
                                                    if (viewModel5 != null) {
                                                        v51 liveData3 = viewModel5.screenData;
                                                        LifecycleOwner2 viewLifecycleOwner3 = z();
                                                        // screenData feeds the main binder. It touches every
                                                        // navigation button, both date labels, the no-stats
                                                        // text, the day-on-map button and the chart card.
                                                        StatsViewBinder statsUi = new StatsViewBinder(button, prevNoStats, button2, nextNoStats, this, toolbar, dateTime, dateTimeNoStats, noStatsText, dayOnMap, cacheStore, cardLayoutCharts, barChart);
                                                        gh observer5 = new gh(statsUi, 16);
                                                        liveData3.e(viewLifecycleOwner3, observer5);
                                                        PermissionPresenter viewModel6 = this.viewModel;
                                                        if (viewModel6 != null) {
                                                            v51 liveData4 = viewModel6.totals;
                                                            LifecycleOwner2 viewLifecycleOwner4 = z();
                                                            // Totals update the grid's title, list and adapter.
                                                            ViewUpdater2 totalTimeUpdater = new ViewUpdater2(9, totalsTitle, totalsRecyclerView, totalsAdapter);
                                                            gh observer6 = new gh(totalTimeUpdater, 16);
                                                            liveData4.e(viewLifecycleOwner4, observer6);
                                                            PermissionPresenter viewModel7 = this.viewModel;
                                                            if (viewModel7 != null) {
                                                                v51 liveData5 = viewModel7.byActivityTotals;
                                                                LifecycleOwner2 viewLifecycleOwner5 = z();
                                                                // Per-activity totals update their title, card and
                                                                // adapter.
                                                                StatsUiTask updateRVForByActivity2 = new StatsUiTask(8, byActivityTitle, cardByActivity, byActivityAdapter, this);
                                                                gh observer7 = new gh(updateRVForByActivity2, 16);
                                                                liveData5.e(viewLifecycleOwner5, observer7);
                                                                PermissionPresenter viewModel8 = this.viewModel;
                                                                if (viewModel8 != null) {
                                                                    v51 liveData6 = viewModel8.chartData;
                                                                    LifecycleOwner2 viewLifecycleOwner6 = z();
                                                                    // chartData updates the chart card and the bar
                                                                    // chart. R() also reads its current value to save
                                                                    // the chart type.
                                                                    ViewUpdater2 chartsUpdater = new ViewUpdater2(10, cardLayoutCharts, this, barChart);
                                                                    gh observer8 = new gh(chartsUpdater, 16);
                                                                    liveData6.e(viewLifecycleOwner6, observer8);
                                                                    PermissionPresenter viewModel9 = this.viewModel;
                                                                    if (viewModel9 != null) {
                                                                        v51 liveData7 = viewModel9.noStats;
                                                                        LifecycleOwner2 viewLifecycleOwner7 = z();
                                                                        // noStats switches between the no-stats layout and
                                                                        // the scrolling content.
                                                                        UiCallback noStatsUpdater = new UiCallback(noStatsLayout, 17, scrollViewContent);
                                                                        gh observer9 = new gh(noStatsUpdater, 16);
                                                                        liveData7.e(viewLifecycleOwner7, observer9);
                                                                        TripSyncManager tripSyncManager = this.activityViewModel;
                                                                        // backupUpdated and weekStartDayChanged come from
                                                                        // RefreshViewModel, not from this screen's
                                                                        // presenter.
                                                                        v51 liveData8 = ((RefreshViewModel) tripSyncManager.getValue()).backupUpdated;
                                                                        LifecycleOwner2 viewLifecycleOwner8 = z();
                                                                        StatsObserver backupUpdated = new StatsObserver(this, 0);
                                                                        gh observer10 = new gh(backupUpdated, 16);
                                                                        liveData8.e(viewLifecycleOwner8, observer10);
                                                                        v51 liveData9 = ((RefreshViewModel) tripSyncManager.getValue()).weekStartDayChanged;
                                                                        LifecycleOwner2 viewLifecycleOwner9 = z();
                                                                        StatsObserver weekStartDayChanged2 = new StatsObserver(this, 1);
                                                                        gh observer11 = new gh(weekStartDayChanged2, 16);
                                                                        liveData9.e(viewLifecycleOwner9, observer11);
                                                                        PermissionPresenter viewModel10 = this.viewModel;
                                                                        if (viewModel10 != null) {
                                                                            v51 liveData10 = viewModel10.displaySettings;
                                                                            LifecycleOwner2 viewLifecycleOwner10 = z();
                                                                            // displaySettings reaches both adapters together
                                                                            // with sessionStore.
                                                                            StatsUiTask function = new StatsUiTask(9, sessionStore, totalsAdapter, byActivityAdapter, this);
                                                                            gh observer12 = new gh(function, 16);
                                                                            liveData10.e(viewLifecycleOwner10, observer12);
                                                                            return;
                                                                        }
                                                                        SpeedUtils.throwUninitialized("viewModel");
                                                                        throw null;
                                                                    }
                                                                    SpeedUtils.throwUninitialized("viewModel");
                                                                    throw null;
                                                                }
                                                                SpeedUtils.throwUninitialized("viewModel");
                                                                throw null;
                                                            }
                                                            SpeedUtils.throwUninitialized("viewModel");
                                                            throw null;
                                                        }
                                                        SpeedUtils.throwUninitialized("viewModel");
                                                        throw null;
                                                    }
                                                    SpeedUtils.throwUninitialized("viewModel");
                                                    throw null;
                                                }
                                                SpeedUtils.throwUninitialized("viewModel");
                                                throw null;
                                            }
                                            SpeedUtils.throwUninitialized("viewModel");
                                            throw null;
                                        }
                                        SpeedUtils.throwUninitialized("tabLayoutByActivitySort");
                                        throw null;
                                    }
                                    SpeedUtils.throwUninitialized("viewModel");
                                    throw null;
                                }
                                SpeedUtils.throwUninitialized("viewModel");
                                throw null;
                            }
                            SpeedUtils.throwUninitialized("tabLayoutChartSort");
                            throw null;
                        }
                        SpeedUtils.throwUninitialized("tabLayout");
                        throw null;
                    }
                    SpeedUtils.throwUninitialized("tabLayout");
                    throw null;
                }
                ErrorUtils.fail("Local and anonymous classes can not be ViewModels");
                return;
            }
            ErrorUtils.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Reached only when AppContainer.instance is null.
        SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
    }

    /**
     * Maps the main tab position to a period: 0 day, 1 week, 2 month, 3 year, 4 last 30. Any other
     * position changes nothing. The tab order in the layout must match this mapping.
     */
    public final void selectTimeRange() {
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 != null) {
            int selectedTabPosition = tabLayout2.getSelectedTabPosition();
            if (selectedTabPosition == 0) {
                PermissionPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    StatsScreenViewData statsScreenViewData2 = viewModel.screenViewData;
                    StatsScreenViewData.StatsPeriod statsPeriod2 = StatsScreenViewData.StatsPeriod.DAY;
                    // The order matters. The period is set first and resetDate() runs next.
                    // dateRange is read only after that, so the load sees whatever dateRange
                    // resetDate() leaves behind. The same object is then handed to screenData.
                    statsScreenViewData2.period = statsPeriod2;
                    viewModel.resetDate();
                    viewModel.loadStats(statsScreenViewData2.period, statsScreenViewData2.dateRange);
                    viewModel.screenData.l(statsScreenViewData2);
                    return;
                }
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            } else if (selectedTabPosition == 1) {
                PermissionPresenter viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    StatsScreenViewData statsScreenViewData3 = viewModel2.screenViewData;
                    StatsScreenViewData.StatsPeriod statsPeriod3 = StatsScreenViewData.StatsPeriod.WEEK;
                    statsScreenViewData3.period = statsPeriod3;
                    viewModel2.resetDate();
                    viewModel2.loadStats(statsScreenViewData3.period, statsScreenViewData3.dateRange);
                    viewModel2.screenData.l(statsScreenViewData3);
                    return;
                }
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            } else if (selectedTabPosition == 2) {
                PermissionPresenter viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    StatsScreenViewData statsScreenViewData4 = viewModel3.screenViewData;
                    StatsScreenViewData.StatsPeriod statsPeriod4 = StatsScreenViewData.StatsPeriod.MONTH;
                    statsScreenViewData4.period = statsPeriod4;
                    viewModel3.resetDate();
                    viewModel3.loadStats(statsScreenViewData4.period, statsScreenViewData4.dateRange);
                    viewModel3.screenData.l(statsScreenViewData4);
                    return;
                }
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            } else if (selectedTabPosition == 3) {
                PermissionPresenter viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    StatsScreenViewData statsScreenViewData5 = viewModel4.screenViewData;
                    StatsScreenViewData.StatsPeriod statsPeriod5 = StatsScreenViewData.StatsPeriod.YEAR;
                    statsScreenViewData5.period = statsPeriod5;
                    viewModel4.resetDate();
                    viewModel4.loadStats(statsScreenViewData5.period, statsScreenViewData5.dateRange);
                    viewModel4.screenData.l(statsScreenViewData5);
                    return;
                }
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            } else if (selectedTabPosition == 4) {
                PermissionPresenter viewModel5 = this.viewModel;
                if (viewModel5 != null) {
                    StatsScreenViewData statsScreenViewData6 = viewModel5.screenViewData;
                    StatsScreenViewData.StatsPeriod statsPeriod6 = StatsScreenViewData.StatsPeriod.LAST_30;
                    statsScreenViewData6.period = statsPeriod6;
                    viewModel5.resetDate();
                    viewModel5.loadStats(statsScreenViewData6.period, statsScreenViewData6.dateRange);
                    viewModel5.screenData.l(statsScreenViewData6);
                    return;
                }
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            } else {
                // An unmapped position neither reloads nor touches screenData.
                return;
            }
        } else {
            SpeedUtils.throwUninitialized("tabLayout");
            throw null;
        }
    }

    /**
     * Opens trip history for a tapped chart item, filtered to the screen's date range and the
     * item's activity type. It does nothing while screenData has no value or no date range.
     */
    @Override
    public final void accept(Object obj) {
        ActivityType activityType;
        DateRangeFilter dateRangeFilter;
        ChartDataItem chartDataItem = (ChartDataItem) obj;
        PermissionPresenter viewModel = this.viewModel;
        if (viewModel != null) {
            StatsScreenViewData statsScreenViewData = (StatsScreenViewData) viewModel.screenData.d();
            if (!(statsScreenViewData == null || (dateRangeFilter = statsScreenViewData.dateRange) == null)) {
                if (chartDataItem instanceof ActivityChartItem) {
                    activityType = ((ActivityChartItem) chartDataItem).activityType;
                } else {
                    // Items that are not ActivityChartItem open the list for ActivityType.UNKNOWN.
                    activityType = ActivityType.UNKNOWN;
                }
                RefreshViewModel refreshViewModel = (RefreshViewModel) this.activityViewModel.getValue();
                TripHistorySnapshotFragment fragment = new TripHistorySnapshotFragment();
                Bundle arguments = new Bundle();
                // History loads 20 entries per page. The sport is passed as an ordinal, so
                // reordering ActivityType changes which sport this argument names.
                arguments.putInt("extra_page_limit", 20);
                arguments.putInt("extra_sport", activityType.ordinal());
                arguments.putParcelable("extra_date_range_filter", dateRangeFilter);
                arguments.putBoolean("extra_handle_clicks", true);
                fragment.e0(arguments);
                // Navigation is requested from RefreshViewModel, not performed by this fragment.
                refreshViewModel.navigate(new FragmentProvider(fragment, 14));
                return;
            }
            return;
        }
        SpeedUtils.throwUninitialized("viewModel");
        throw null;
    }

    /**
     * Only action_today is consumed: it resets the date and reloads for the current period. A null
     * item or any other id returns false, leaving the click to other handlers.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Integer num;
        if (menuItem != null) {
            num = Integer.valueOf(menuItem.getItemId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == R.id.action_today) {
            PermissionPresenter viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.resetDate();
                StatsScreenViewData value = viewModel.screenViewData;
                viewModel.loadStats(value.period, value.dateRange);
                viewModel.screenData.l(value);
                return true;
            }
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        return false;
    }
}
