/*
 * Drives a statistics screen: a period tab row with previous/next navigation, a bar chart, a
 * totals grid and a per-activity list, all fed by LiveData on a PermissionPresenter view model.
 * onViewCreated looks up the views, builds that view model with a factory from
 * AppContainer.instance, restores tab positions and subscribes a renderer to each LiveData with
 * the view's lifecycle. Tab changes, the today menu action and onResume push a period and date
 * range into loadStats, and the first two also republish screenData. Item clicks come back through
 * accept, which hands a trip-history fragment to the shared RefreshViewModel. onSaveInstanceState
 * splits state between the view model's SavedStateHandle and the Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

/**
 * accept is the ResultCallback2 entry point that both HourlyAdapters are given as listener;
 * onMenuItemClick is the MenuItemClickListener entry point.
 */
public final class StatsFragment extends BaseFragment implements ResultCallback2, MenuItemClickListener {
    /**
     * Created lazily on the first getValue, with the FragmentViewModelProvider of kind 0 passed as
     * the store producer and kind 1 as the factory producer. onViewCreated reads it to observe
     * backupUpdated and weekStartDayChanged, and accept uses it to publish the history fragment.
     */
    public final Lazy activityViewModel;
    /**
     * Assigned only in onViewCreated. Every other method reads it through a null check that ends
     * in a throw, so calling onResume, onSaveInstanceState, selectTimeRange, accept or
     * onMenuItemClick before the assignment fails.
     */
    public PermissionPresenter viewModel;
    /**
     * Kind 0 listener for the main period tabs. onViewCreated attaches it only after restoring the
     * saved tab, so the restoring selectTab call is not delivered to it.
     */
    public final StatsTabListener tabSelectedListener;
    /**
     * The three TabLayouts are assigned in onViewCreated. Their selected positions are written to
     * the Bundle in onSaveInstanceState and read back on the next onViewCreated.
     */
    public TabLayout tabLayout;
    public TabLayout tabLayoutChartSort;
    public TabLayout tabLayoutByActivitySort;

    public StatsFragment() {
        super(R.layout.fragment_stats);
        // The lazy view model is only declared here; nothing is created until it is first read.
        this.activityViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new FragmentViewModelProvider(this, 0), new FragmentViewModelProvider(this, 1));
        this.tabSelectedListener = new StatsTabListener(this, 0);
    }

    /**
     * Reloads stats each time the fragment resumes, using the period and date range currently held
     * in screenViewData. Data that changed while the screen was hidden is therefore requested
     * again.
     */
    @Override
    public final void onResume() {
        super.onResume();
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
     * Saves state in two places. The view model's SavedStateHandle gets the screen view data, the
     * calendar time in milliseconds, the chart kind and the activity sort order; the Bundle gets
     * the three tab positions. super.onSaveInstanceState runs only after all three TabLayouts are
     * found, and a missing one throws instead.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Integer valueOf;
        PermissionPresenter viewModel = this.viewModel;
        if (viewModel != null) {
            // The StatsScreenViewData object is stored in the SavedStateHandle as is, so its type
            // must be one that SavedStateHandle can persist.
            viewModel.savedState.set("saved_state_screen_view_data", viewModel.screenViewData);
            viewModel.savedState.set("saved_state_calendar_date", viewModel.calendar.getTimeInMillis());
            ChartDataProvider chartDataProvider = (ChartDataProvider) viewModel.chartData.getValue();
            SavedStateHandle holder = viewModel.savedState;
            MetricKind chartType;
            // The chart kind is stored as null when chartData has no value yet or its kind is
            // null, so this key may hold null.
            if (chartDataProvider == null || (chartType = chartDataProvider.kind) == null) {
                valueOf = null;
            } else {
                // Enums are persisted by ordinal. Reordering MetricKind or the activity sort-order
                // enum changes what a restored screen shows.
                valueOf = Integer.valueOf(chartType.ordinal());
            }
            holder.set("saved_state_chart_type", valueOf);
            viewModel.savedState.set("saved_state_activity_sort_order", viewModel.activitySortOrder.ordinal());
            // Tab positions go in the Bundle rather than the SavedStateHandle; onViewCreated reads
            // them back from the Bundle it receives.
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout != null) {
                bundle.putInt("saved_state_key_selected_tab", tabLayout.getSelectedTabPosition());
                TabLayout tabLayout2 = this.tabLayoutChartSort;
                if (tabLayout2 != null) {
                    bundle.putInt("saved_state_key_selected_chart_tab", tabLayout2.getSelectedTabPosition());
                    TabLayout tabLayout3 = this.tabLayoutByActivitySort;
                    if (tabLayout3 != null) {
                        bundle.putInt("saved_state_key_selected_totals_tab", tabLayout3.getSelectedTabPosition());
                        super.onSaveInstanceState(bundle);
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
     * Wires the screen in a fixed order: toolbar, view models, saved tab positions, views and
     * click listeners, adapters, then LiveData observers. Observers come last so every view and
     * adapter they update already exists when the first values arrive. Each later step reads
     * fields set by the earlier ones, so reordering steps can hit an unset TabLayout or viewModel
     * and throw.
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
        toolbar.inflateMenu(R.menu.fragment_stats);
        // Menu clicks go to a ToolbarMenuListener built with this fragment and kind -1.
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, -1));
        // AppContainer.instance must be set before the view is created. When it is null the method
        // ends in throwRuntimeMessage, whose message points to the init call in the Application's
        // onCreate.
        AppContainer companion = AppContainer.instance;
        if (companion != null) {
            SessionConfigType cacheStore = companion.cacheStore;
            MapTrackingController sessionStore = companion.sessionStore;
            // The PermissionPresenter factory is a CallbackBinder of kind 16 that holds the
            // container and its sessionStore. It is wrapped with this fragment in a
            // FragmentStoreOwner, which is passed to ViewModelProvider as the factory.
            CallbackBinder factory = new CallbackBinder(companion, 16, sessionStore);
            FragmentStoreOwner ownerProducer = new FragmentStoreOwner(this, factory);
            KClass modelClass = Reflection.getOrCreateKotlinClass(PermissionPresenter.class);
            ViewModelStore store = getViewModelStore();
            CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, ownerProducer, defaultViewModelCreationExtras);
            // The lookup key is the default-key prefix plus the class's qualified name. Repeated
            // onViewCreated calls on the same ViewModelStore therefore get back the same
            // PermissionPresenter instead of a new one. getQualifiedName is null for local and
            // anonymous classes, which end in rejectInvalid.
            String b = modelClass.getQualifiedName();
            if (b != null) {
                this.viewModel = (PermissionPresenter) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(b), JvmClassMappingKt.getJavaClass(modelClass));
                // UserPosition comes from the hosting activity's ViewModelStore with the
                // activity's default factory. It is one instance shared with anything else reading
                // that store, and it outlives this fragment's view.
                FragmentActivity parent = requireActivity();
                ViewModelStore store2 = parent.getViewModelStore();
                ViewModelProvider.Factory factory2 = parent.getDefaultViewModelProviderFactory();
                CreationExtras defaultViewModelCreationExtras2 = parent.getDefaultViewModelCreationExtras();
                ViewModelProvider provider2 = new ViewModelProvider(store2, factory2, defaultViewModelCreationExtras2);
                KClass modelClass2 = Reflection.getOrCreateKotlinClass(UserPosition.class);
                String b2 = modelClass2.getQualifiedName();
                if (b2 != null) {
                    final UserPosition positionRepository = (UserPosition) provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(b2), JvmClassMappingKt.getJavaClass(modelClass2));
                    // Restored tab indexes default to 0 when there is no Bundle or no saved key.
                    // getInt without a default also returns 0 for a missing totals tab.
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
                        selectedTab2 = bundle.getInt("saved_state_key_selected_totals_tab");
                    } else {
                        selectedTab2 = 0;
                    }
                    View findViewById2 = view.findViewById(R.id.tabLayout);
                    final TabLayout tabLayout3 = (TabLayout) findViewById2;
                    statsFragment.tabLayout = tabLayout3;
                    // Low-density screens get extra start padding on the main tabs
                    if (statsFragment.requireContext().getApplicationContext().getResources().getDisplayMetrics().densityDpi <= 240) {
                        View findViewById3 = view.findViewById(R.id.rootLayout);
                        // The padding is applied to the first child of tabLayout. When rootLayout
                        // has not been laid out yet, or a layout is pending, a
                        // LayoutChangeListener of kind 3 is registered instead; otherwise the
                        // padding is set at once. densityDpi 240 is the high-density bucket, so a
                        // 160 or 240 dpi screen qualifies and a 320 dpi screen does not.
                        if (!findViewById3.isLaidOut() || findViewById3.isLayoutRequested()) {
                            findViewById3.addOnLayoutChangeListener(new LayoutChangeListener(3, this));
                        } else {
                            int dimensionPixelSize2 = statsFragment.getResources().getDimensionPixelSize(R.dimen.tab_layout_hdpi_padding_start);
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
                        // The restored tab is selected before tabSelectedListener is added, so
                        // restoring does not run that listener. The second argument also moves the
                        // indicator.
                        tabLayout4.selectTab(tabLayout4.getTabAt(selectedTab), true);
                        TabLayout tabLayout5 = statsFragment.tabLayout;
                        if (tabLayout5 != null) {
                            tabLayout5.addOnTabSelectedListener(statsFragment.tabSelectedListener);
                            // Previous and next buttons exist in both the stats layout and the
                            // no-stats layout. Each of the four gets its own StatsClickListener
                            // kind, 4, 0, 1 and 2 in order.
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
                            View findViewById13 = view.findViewById(R.id.buttonRecordActivity);
                            ((Button) findViewById13).setOnClickListener(new ClickHandler(16, positionRepository));
                            View findViewById14 = view.findViewById(R.id.cardViewCharts);
                            final MaterialCardView cardLayoutCharts = (MaterialCardView) findViewById14;
                            View findViewById15 = view.findViewById(R.id.tabLayoutChartsSort);
                            final TabLayout tabLayout6 = (TabLayout) findViewById15;
                            statsFragment.tabLayoutChartSort = tabLayout6;
                            // The chart sort tabs follow the same pattern: restore the saved index
                            // first, then attach a StatsTabListener of kind 2.
                            tabLayout6.selectTab(tabLayout6.getTabAt(selectedChartTab), true);
                            TabLayout tabLayout7 = statsFragment.tabLayoutChartSort;
                            if (tabLayout7 != null) {
                                tabLayout7.addOnTabSelectedListener(new StatsTabListener(this, 2));
                                View findViewById16 = view.findViewById(R.id.barChart);
                                final BarChart barChart = (BarChart) findViewById16;
                                Context context = requireContext();
                                // The chart is configured once here, before any data arrives. The
                                // full-screen and day-on-map buttons both go through ClickDelegate
                                // wrappers; the first wraps a FullScreenAction that holds the
                                // chart.
                                ChartUtils.configureBarChart(context, barChart, false, false);
                                View findViewById17 = view.findViewById(R.id.buttonViewChartFullScreen);
                                final Button viewFullScreen = (Button) findViewById17;
                                final FullScreenAction calendarEvents = new FullScreenAction(this, 6, barChart);
                                viewFullScreen.setOnClickListener(new ClickDelegate(calendarEvents));
                                View findViewById18 = view.findViewById(R.id.buttonDayOnMap);
                                final Button dayOnMap = (Button) findViewById18;
                                final StatsClickListener calendarEvents2 = new StatsClickListener(this, 3);
                                dayOnMap.setOnClickListener(new ClickDelegate(calendarEvents2));
                                Context context2 = requireContext();
                                PermissionPresenter viewModel = this.viewModel;
                                if (viewModel != null) {
                                    // Both HourlyAdapters are built with the measurement units
                                    // read from the view model at creation. Both set this fragment
                                    // as listener, which is how item clicks reach accept.
                                    UnitSystem unitSystem = viewModel.unitSystem.getMeasurementUnits();
                                    final HourlyAdapter totalsAdapter = new HourlyAdapter(context2, unitSystem, false);
                                    totalsAdapter.listener = this;
                                    View findViewById19 = view.findViewById(R.id.textViewTotalsTitle);
                                    final TextView totalsTitle = (TextView) findViewById19;
                                    View findViewById20 = view.findViewById(R.id.recyclerViewTotals);
                                    final RecyclerView totalsRecyclerView = (RecyclerView) findViewById20;
                                    Object layoutDefaults = GridLayoutManager.DEFAULT_SPAN_COUNT;
                                    // Totals use a two-column grid with a SpacingDecoration built
                                    // from the horizontal margin and 5. The per-activity list
                                    // below uses a vertical LinearLayoutManager (orientation 1,
                                    // not reversed).
                                    totalsRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                                    int dimensionPixelSize3 = statsFragment.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                                    totalsRecyclerView.addItemDecoration(new SpacingDecoration(dimensionPixelSize3, 5));
                                    totalsRecyclerView.setAdapter(totalsAdapter);
                                    Context context3 = requireContext();
                                    PermissionPresenter viewModel2 = this.viewModel;
                                    if (viewModel2 != null) {
                                        UnitSystem unitSystem2 = viewModel2.unitSystem.getMeasurementUnits();
                                        final HourlyAdapter byActivityAdapter = new HourlyAdapter(context3, unitSystem2, false);
                                        byActivityAdapter.listener = this;
                                        View findViewById21 = view.findViewById(R.id.textViewByActivityTitle);
                                        final TextView byActivityTitle = (TextView) findViewById21;
                                        View findViewById22 = view.findViewById(R.id.cardViewByActivity);
                                        final MaterialCardView cardByActivity = (MaterialCardView) findViewById22;
                                        View findViewById23 = view.findViewById(R.id.tabLayoutByActivitySort);
                                        final TabLayout tabLayout8 = (TabLayout) findViewById23;
                                        statsFragment.tabLayoutByActivitySort = tabLayout8;
                                        // The per-activity sort tabs use the same
                                        // restore-then-listen order, with StatsTabListener kind 1.
                                        tabLayout8.selectTab(tabLayout8.getTabAt(selectedTab2), true);
                                        TabLayout tabLayout9 = statsFragment.tabLayoutByActivitySort;
                                        if (tabLayout9 != null) {
                                            tabLayout9.addOnTabSelectedListener(new StatsTabListener(this, 1));
                                            View findViewById24 = view.findViewById(R.id.recyclerViewByActivity);
                                            final RecyclerView byActivityRecyclerView = (RecyclerView) findViewById24;
                                            byActivityRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
                                            byActivityRecyclerView.setAdapter(byActivityAdapter);
                                            PermissionPresenter viewModel3 = this.viewModel;
                                            if (viewModel3 != null) {
                                                // Every observer is registered with
                                                // getViewLifecycleOwner, so it is removed when the
                                                // view is destroyed. A recreated view therefore does
                                                // not pile extra observers onto the retained view
                                                // model's LiveData. Each renderer is wrapped in an
                                                // ObserverWrapper2 of kind 16.
                                                MutableLiveData liveData = viewModel3.nextState;
                                                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                                // nextState drives StatsUiTask kind 7, which is
                                                // given the toolbar and both next buttons.
                                                // navigationState drives a TripScreenBinder that
                                                // holds all four navigation buttons and the toolbar.
                                                StatsUiTask trips = new StatsUiTask(7, this, toolbar, button2, nextNoStats);
                                                ObserverWrapper2 observer3 = new ObserverWrapper2(trips, 16);
                                                liveData.observe(viewLifecycleOwner, observer3);
                                                PermissionPresenter viewModel4 = this.viewModel;
                                                if (viewModel4 != null) {
                                                    MutableLiveData liveData2 = viewModel4.navigationState;
                                                    LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                                                    TripScreenBinder dateUpdater = new TripScreenBinder(button2, nextNoStats, button, prevNoStats, toolbar, 1);
                                                    ObserverWrapper2 observer4 = new ObserverWrapper2(dateUpdater, 16);
                                                    liveData2.observe(viewLifecycleOwner2, observer4);
                                                    PermissionPresenter viewModel5 = this.viewModel;
                                                    if (viewModel5 != null) {
                                                        MutableLiveData liveData3 = viewModel5.screenData;
                                                        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
                                                        // screenData, which selectTimeRange and
                                                        // onMenuItemClick republish, feeds StatsViewBinder.
                                                        // It receives the navigation buttons, both date
                                                        // labels, the no-stats text, the day-on-map button,
                                                        // the container's cacheStore, the chart card and the
                                                        // chart.
                                                        StatsViewBinder statsUi = new StatsViewBinder(button, prevNoStats, button2, nextNoStats, this, toolbar, dateTime, dateTimeNoStats, noStatsText, dayOnMap, cacheStore, cardLayoutCharts, barChart);
                                                        ObserverWrapper2 observer5 = new ObserverWrapper2(statsUi, 16);
                                                        liveData3.observe(viewLifecycleOwner3, observer5);
                                                        PermissionPresenter viewModel6 = this.viewModel;
                                                        if (viewModel6 != null) {
                                                            MutableLiveData liveData4 = viewModel6.totals;
                                                            LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
                                                            // totals and byActivityTotals each get a renderer
                                                            // holding their own title, container and adapter:
                                                            // ViewUpdater2 kind 9 for the grid and StatsUiTask
                                                            // kind 8 for the list.
                                                            ViewUpdater2 totalTimeUpdater = new ViewUpdater2(9, totalsTitle, totalsRecyclerView, totalsAdapter);
                                                            ObserverWrapper2 observer6 = new ObserverWrapper2(totalTimeUpdater, 16);
                                                            liveData4.observe(viewLifecycleOwner4, observer6);
                                                            PermissionPresenter viewModel7 = this.viewModel;
                                                            if (viewModel7 != null) {
                                                                MutableLiveData liveData5 = viewModel7.byActivityTotals;
                                                                LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
                                                                StatsUiTask updateRVForByActivity2 = new StatsUiTask(8, byActivityTitle, cardByActivity, byActivityAdapter, this);
                                                                ObserverWrapper2 observer7 = new ObserverWrapper2(updateRVForByActivity2, 16);
                                                                liveData5.observe(viewLifecycleOwner5, observer7);
                                                                PermissionPresenter viewModel8 = this.viewModel;
                                                                if (viewModel8 != null) {
                                                                    MutableLiveData liveData6 = viewModel8.chartData;
                                                                    LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
                                                                    // chartData feeds ViewUpdater2 kind 10 with the
                                                                    // chart card and the chart. It is the same LiveData
                                                                    // whose kind onSaveInstanceState stores.
                                                                    ViewUpdater2 chartsUpdater = new ViewUpdater2(10, cardLayoutCharts, this, barChart);
                                                                    ObserverWrapper2 observer8 = new ObserverWrapper2(chartsUpdater, 16);
                                                                    liveData6.observe(viewLifecycleOwner6, observer8);
                                                                    PermissionPresenter viewModel9 = this.viewModel;
                                                                    if (viewModel9 != null) {
                                                                        MutableLiveData liveData7 = viewModel9.noStats;
                                                                        LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
                                                                        // noStats is observed by a CallbackBinder of kind 17
                                                                        // that holds both the no-stats layout and the
                                                                        // scrolling content.
                                                                        CallbackBinder noStatsUpdater = new CallbackBinder(noStatsLayout, 17, scrollViewContent);
                                                                        ObserverWrapper2 observer9 = new ObserverWrapper2(noStatsUpdater, 16);
                                                                        liveData7.observe(viewLifecycleOwner7, observer9);
                                                                        // Reading activityViewModel here creates the lazy
                                                                        // RefreshViewModel if needed. Its backupUpdated and
                                                                        // weekStartDayChanged events go to StatsObserver
                                                                        // kinds 0 and 1.
                                                                        Lazy tripSyncManager = this.activityViewModel;
                                                                        MutableLiveData liveData8 = ((RefreshViewModel) tripSyncManager.getValue()).backupUpdated;
                                                                        LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
                                                                        StatsObserver backupUpdated = new StatsObserver(this, 0);
                                                                        ObserverWrapper2 observer10 = new ObserverWrapper2(backupUpdated, 16);
                                                                        liveData8.observe(viewLifecycleOwner8, observer10);
                                                                        MutableLiveData liveData9 = ((RefreshViewModel) tripSyncManager.getValue()).weekStartDayChanged;
                                                                        LifecycleOwner viewLifecycleOwner9 = getViewLifecycleOwner();
                                                                        StatsObserver weekStartDayChanged2 = new StatsObserver(this, 1);
                                                                        ObserverWrapper2 observer11 = new ObserverWrapper2(weekStartDayChanged2, 16);
                                                                        liveData9.observe(viewLifecycleOwner9, observer11);
                                                                        PermissionPresenter viewModel10 = this.viewModel;
                                                                        if (viewModel10 != null) {
                                                                            LiveData liveData10 = viewModel10.displaySettings;
                                                                            LifecycleOwner viewLifecycleOwner10 = getViewLifecycleOwner();
                                                                            // displaySettings is declared as LiveData rather
                                                                            // than MutableLiveData. Its StatsUiTask of kind 9
                                                                            // gets the container's sessionStore and both
                                                                            // adapters.
                                                                            StatsUiTask function = new StatsUiTask(9, sessionStore, totalsAdapter, byActivityAdapter, this);
                                                                            ObserverWrapper2 observer12 = new ObserverWrapper2(function, 16);
                                                                            liveData10.observe(viewLifecycleOwner10, observer12);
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
                // Reached when UserPosition has no qualified name. viewModel is already assigned
                // at this point, but none of the views are wired.
                Logger2.rejectInvalid("Local and anonymous classes can not be ViewModels");
                return;
            }
            // Reached when PermissionPresenter has no qualified name, before viewModel is
            // assigned.
            Logger2.rejectInvalid("Local and anonymous classes can not be ViewModels");
            return;
        }
        SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
    }

    /**
     * Maps the main tab position to a period: 0 is DAY, 1 WEEK, 2 MONTH, 3 YEAR and 4 LAST_30. Any
     * other position, such as -1 when no tab is selected, changes nothing. For example, selecting
     * the second tab sets WEEK, resets the date, loads week stats and republishes screenData.
     */
    public final void selectTimeRange() {
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 != null) {
            int selectedTabPosition = tabLayout2.getSelectedTabPosition();
            if (selectedTabPosition == 0) {
                PermissionPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    // Every branch changes the view model's single screenViewData object in place.
                    // The period is written first, resetDate runs next, and dateRange is read only
                    // afterwards, so loadStats gets whatever range resetDate left. Setting
                    // screenData to that same object still notifies its observers, because
                    // LiveData.setValue dispatches even when the reference is unchanged.
                    StatsScreenViewData statsScreenViewData2 = viewModel.screenViewData;
                    StatsScreenViewData.StatsPeriod statsPeriod2 = StatsScreenViewData.StatsPeriod.DAY;
                    statsScreenViewData2.period = statsPeriod2;
                    viewModel.resetDate();
                    viewModel.loadStats(statsScreenViewData2.period, statsScreenViewData2.dateRange);
                    viewModel.screenData.setValue(statsScreenViewData2);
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
                    viewModel2.screenData.setValue(statsScreenViewData3);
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
                    viewModel3.screenData.setValue(statsScreenViewData4);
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
                    viewModel4.screenData.setValue(statsScreenViewData5);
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
                    viewModel5.screenData.setValue(statsScreenViewData6);
                    return;
                }
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            } else {
                return;
            }
        } else {
            SpeedUtils.throwUninitialized("tabLayout");
            throw null;
        }
    }

    @Override
    public final void accept(Object obj) {
        ActivityType activityType;
        DateRangeFilter dateRangeFilter;
        ChartDataItem chartDataItem = (ChartDataItem) obj;
        PermissionPresenter viewModel = this.viewModel;
        if (viewModel != null) {
            StatsScreenViewData statsScreenViewData = (StatsScreenViewData) viewModel.screenData.getValue();
            if (!(statsScreenViewData == null || (dateRangeFilter = statsScreenViewData.dateRange) == null)) {
                if (chartDataItem instanceof SportSummary) {
                    activityType = ((SportSummary) chartDataItem).activityType;
                } else {
                    // Items that are not SportSummary open the list for ActivityType.UNKNOWN.
                    activityType = ActivityType.UNKNOWN;
                }
                RefreshViewModel refreshViewModel = (RefreshViewModel) this.activityViewModel.getValue();
                TripHistorySnapshotFragment fragment = new TripHistorySnapshotFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_page_limit", 20);
                // The sport is sent as an ordinal, so whatever reads extra_sport depends on
                // ActivityType keeping its order.
                arguments.putInt("extra_sport", activityType.ordinal());
                arguments.putParcelable("extra_date_range_filter", dateRangeFilter);
                arguments.putBoolean("extra_handle_clicks", true);
                fragment.setArguments(arguments);
                refreshViewModel.setLocation(new Location2(fragment, 14));
                return;
            }
            return;
        }
        SpeedUtils.throwUninitialized("viewModel");
        throw null;
    }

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
                viewModel.screenData.setValue(value);
                return true;
            }
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        return false;
    }
}
