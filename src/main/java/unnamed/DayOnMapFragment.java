/*
 * Shows one day's trips on a MapLibre map, with a toolbar and two horizontal lists for totals and
 * activities. onViewCreated reads the required DateRangeFilter from the arguments, obtains an
 * activity-scoped RefreshViewModel and a fragment-scoped DayOnMapViewModel built from app-wide
 * services, then wires up the toolbar, both adapters and the map. The MapView is created there,
 * and every other lifecycle override forwards the matching event to it. onViewCreated must
 * therefore have assigned mapView before any of those overrides run.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.sylevel.vmfit.R;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

public final class DayOnMapFragment extends BaseFragment {
    public ActivitiesAdapter activitiesRecyclerAdapter;
    public MapLibreMap mapLibreMap;
    public MapView mapView;

    public TripRenderer mapTripRenderer;
    public HourlyAdapter totalStatsRecyclerAdapter;

    /**
     * Set in onViewCreated and read there for the measurement units that both adapters use.
     */
    public DayOnMapViewModel viewModel;
    public DayOnMapFragment() {
        super(R.layout.fragment_day_on_map);
    }

    /**
     * Destroys the map together with the fragment's view, because the MapView was created in
     * onViewCreated. If mapView is null, throwUninitialized is called with the field name, and the
     * throw null after it keeps the branch from falling through. The other overrides repeat this
     * pattern.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onDestroy();
        } else {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
        } else {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
        } else {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
    }

    /**
     * Lets the MapView store its own state in the fragment's bundle; on recreation that bundle
     * comes back to mapView.onCreate(bundle) in onViewCreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onSaveInstanceState(bundle);
        } else {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onStart();
        } else {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onStop();
        } else {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
    }

    /**
     * The order of setup matters: the filter first, then the view models, then the views and
     * adapters, and the map last.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        DateRangeFilter dateRangeFilter;
        // view.getClass() throws NullPointerException on a null view before any setup runs.
        view.getClass();
        super.onViewCreated(view, bundle);
        int sdkInt = Build.VERSION.SDK_INT;
        Bundle bundle2 = getArguments();
        // On API 33 and up, the filter comes through ParcelableExtras.getDateRangeFilter. Below
        // that, it is read with the untyped getParcelable under the key extra_date_range_filter.
        // Missing arguments give null on both paths.
        if (sdkInt >= 33) {
            if (bundle2 != null) {
                dateRangeFilter = (DateRangeFilter) ParcelableExtras.getDateRangeFilter(bundle2);
            } else {
                dateRangeFilter = null;
            }
        } else {
            if (bundle2 != null) {
                dateRangeFilter = (DateRangeFilter) bundle2.getParcelable("extra_date_range_filter");
            } else {
                dateRangeFilter = null;
            }
        }
        // Without a filter, the fragment reports through Logger2.rejectMissing and returns,
        // leaving viewModel, the adapters and mapView unset. The lifecycle overrides then take
        // their uninitialized branch.
        if (dateRangeFilter == null) {
            Logger2.rejectMissing("'DateRangeFilter' is required!");
            return;
        }
        // The RefreshViewModel lives in the activity's store, so fragments of the same activity
        // that ask with the same key get the same instance. The key is the DefaultKey prefix plus
        // the class's qualified name, which is what ViewModelProvider builds for its class-based
        // lookups.
        FragmentActivity owner = requireActivity();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        ViewModelProvider.Factory navigatorFactory = owner.getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
        viewModelStore.getClass();
        navigatorFactory.getClass();
        creationExtras.getClass();
        ViewModelProvider authContext = new ViewModelProvider(viewModelStore, navigatorFactory, creationExtras);
        KClass refreshViewModelClass = Reflection.getOrCreateKotlinClass(RefreshViewModel.class);
        String refreshViewModelName = refreshViewModelClass.getQualifiedName();
        // A null qualified name means a local or anonymous class, which can't be keyed, so setup
        // stops here.
        if (refreshViewModelName == null) {
            Logger2.rejectInvalid("Local and anonymous classes can not be ViewModels");
            return;
        }
        final RefreshViewModel refreshViewModel = (RefreshViewModel) authContext.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(refreshViewModelName), JvmClassMappingKt.getJavaClass(refreshViewModelClass));
        // AppContainer.instance must have been set during application startup. If it is not, the
        // error goes through SessionEventTransformer.throwRuntimeMessage and setup stops.
        AppContainer appContainer = AppContainer.instance;
        if (appContainer == null) {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
            return;
        }
        // The StatsUiTask combines the filter with the trip service, network helper and session
        // store. FragmentStoreOwner serves as the factory, so DayOnMapViewModel is created with
        // this task and kept in this fragment's own store.
        StatsUiTask statsUiTask = new StatsUiTask(dateRangeFilter, appContainer.tripService, appContainer.networkHelper, appContainer.sessionStore);
        FragmentStoreOwner fragmentStoreOwner = new FragmentStoreOwner(this, statsUiTask);
        ViewModelStore viewModelStore2 = getViewModelStore();
        CreationExtras creationExtras2 = getDefaultViewModelCreationExtras();
        creationExtras2.getClass();
        ViewModelProvider authContext2 = new ViewModelProvider(viewModelStore2, fragmentStoreOwner, creationExtras2);
        KClass dayOnMapViewModelClass = Reflection.getOrCreateKotlinClass(DayOnMapViewModel.class);
        String dayOnMapViewModelName = dayOnMapViewModelClass.getQualifiedName();
        if (dayOnMapViewModelName == null) {
            Logger2.rejectInvalid("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.viewModel = (DayOnMapViewModel) authContext2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(dayOnMapViewModelName), JvmClassMappingKt.getJavaClass(dayOnMapViewModelClass));
        MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(R.id.toolBar);
        materialToolbar.setTitle(R.string.activity_day_on_map_title);
        // Flag 16 is DateUtils.FORMAT_SHOW_DATE, so the subtitle shows the filter's start as a
        // date only.
        materialToolbar.setSubtitle(DateUtils.formatDateTime(requireContext(), dateRangeFilter.startMillis, 16));
        materialToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        // Navigation clicks go to a DismissClickListener that holds the shared RefreshViewModel.
        materialToolbar.setNavigationOnClickListener(new DismissClickListener(refreshViewModel, 0));
        Context context = requireContext();
        DayOnMapViewModel dayOnMapViewModel = this.viewModel;
        if (dayOnMapViewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        // Both adapters take their measurement units from the view model's preferences when they
        // are created.
        UnitSystem unitsForTotals = dayOnMapViewModel.preferences.getMeasurementUnits();

        this.totalStatsRecyclerAdapter = new HourlyAdapter(context, unitsForTotals, true);
        Context context2 = requireContext();
        DayOnMapViewModel dayOnMapViewModel2 = this.viewModel;
        if (dayOnMapViewModel2 == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        UnitSystem unitsForActivities = dayOnMapViewModel2.preferences.getMeasurementUnits();
        ActivitiesAdapter activitiesRecyclerAdapter = new ActivitiesAdapter(context2, unitsForActivities, true, 1);
        // Activity item clicks go to a ClickListener that also holds the shared RefreshViewModel.
        activitiesRecyclerAdapter.clickListener = new ClickListener(13, refreshViewModel);
        this.activitiesRecyclerAdapter = activitiesRecyclerAdapter;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewTotals);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so both lists scroll sideways, with
        // spacing taken from the stats_horizontal_recycler_item_margin dimension.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        recyclerView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen.stats_horizontal_recycler_item_margin), 4));
        HourlyAdapter totalStatsRecyclerAdapter = this.totalStatsRecyclerAdapter;
        if (totalStatsRecyclerAdapter == null) {
            SpeedUtils.throwUninitialized("totalStatsRecyclerAdapter");
            throw null;
        }
        recyclerView.setAdapter(totalStatsRecyclerAdapter);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerViewActivities);
        // The activities list gets its own insets listener only on API 35 and up; the map gets one
        // further down under the same check.
        if (sdkInt >= 35) {
            recyclerView2.setOnApplyWindowInsetsListener(new WindowInsetsListener(recyclerView2, 0));
        }
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        recyclerView2.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen.stats_horizontal_recycler_item_margin), 4));
        ActivitiesAdapter activitiesAdapter2 = this.activitiesRecyclerAdapter;
        if (activitiesAdapter2 == null) {
            SpeedUtils.throwUninitialized("activitiesRecyclerAdapter");
            throw null;
        }
        recyclerView2.setAdapter(activitiesAdapter2);
        Context context3 = requireContext();
        this.mapTripRenderer = new TripRenderer(context3);
        View viewFindViewById = view.findViewById(R.id.mapView);
        viewFindViewById.getClass();
        MapView mapView = (MapView) viewFindViewById;
        this.mapView = mapView;
        // mapView.onCreate(bundle) must come before the other MapView lifecycle calls. The bundle
        // holds what onSaveInstanceState stored, or is null on first creation.
        mapView.onCreate(bundle);
        MapView mapView2 = this.mapView;
        if (mapView2 == null) {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
        // The style-loaded listener goes to MapSetupTask, and the map itself is delivered
        // asynchronously to MapStyleListener; both receive this fragment.
        mapView2.addOnDidFinishLoadingStyleListener(new MapSetupTask(this, 0));
        MapView mapView3 = this.mapView;
        if (mapView3 == null) {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
        mapView3.getMapAsync(new MapStyleListener(0, this));
        if (sdkInt >= 35) {
            MapView mapView4 = this.mapView;
            if (mapView4 == null) {
                SpeedUtils.throwUninitialized("mapView");
                throw null;
            }
            mapView4.setOnApplyWindowInsetsListener(new InsetsHandler(1, this));
        }
    }

    /**
     * Passes the low-memory warning on to the map as well.
     */
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onLowMemory();
        } else {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
    }
}
