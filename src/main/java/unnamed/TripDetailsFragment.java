/*
 * Shows the details of one stored trip. onViewCreated reads a trip id and two flags from the
 * fragment arguments and assembles a TripDetailsDependencies bundle from the application-wide
 * AppContainer. It uses that bundle to obtain a fragment-scoped TripDetailViewModel through a
 * ViewModelProvider, then wires the toolbar, map, pager, tabs and a progress dialog to the view
 * model's LiveData streams. The MapView follows the fragment's own lifecycle callbacks, which
 * forward to it once onViewCreated has assigned it. Most toolbar menu items open dialogs or a
 * share bottom sheet, and each of their listeners is handed this fragment. A lazily resolved,
 * activity-scoped RefreshViewModel links the fragment to its host: it takes the refresh and
 * completion signals, supplies scroll events, and is given the map fragment to show from
 * openActivityMap.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

import quanovex.biz.gpstrack.base.GPSTrackApplication;
import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.help.HelpActivity;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;

/**
 * Registered as the toolbar's menu listener in onViewCreated, so every menu click arrives in
 * onMenuItemClick; that listener is set only after the view model has been resolved.
 */
public final class TripDetailsFragment extends BaseFragment implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

    /**
     * Resolved on the first getActivityViewModel call rather than in the constructor, through the
     * two ViewModelProducer callbacks given to createViewModelLazy; as a Kotlin Lazy it returns
     * the same RefreshViewModel on every later call.
     */
    @NonNull
    public final Lazy activityViewModelLazy;

    /**
     * Null until onViewCreated resolves it through the view model provider. Every reader checks it and throws
     * through throwUninitialized while it is still null.
     */
    @Nullable
    public TripDetailViewModel viewModel;

    /**
     * Registered in the constructor with a CreateDocument contract for the GPX MIME type, so
     * launching it asks the system to create a GPX document and delivers the result to the
     * OnClickAction built with this fragment.
     */
    @NonNull
    public final ActivityResultLauncher gpxPicker;
    /**
     * Kept as a field so that one observer instance is attached to the activity's scrollEvents
     * stream each time the view is created.
     */
    @NonNull
    public final ObserverDispatcher resultObserver;

    /**
     * Taken from the layout in onViewCreated; it stays null when setup stops early.
     */
    public ProgressBar mapProgressBar;
    /**
     * Assigned only in onViewCreated, after a positive trip id, a present container and a resolved view model.
     */
    public MapView mapView;
    /**
     * Clicks on the expand button pass through DebouncedClickListener before they reach the
     * fragment click listener with tag 1.
     */
    public ImageButton expandMapButton;

    @Nullable
    public MapLibreMap map;
    @Nullable
    public CameraPosition cameraPosition;

    /**
     * Starts at -1 and is overwritten from the arguments in onViewCreated; any value of zero or
     * below stops setup there, and a positive value is copied into the view model.
     */
    public long tripId;
    /**
     * Set from launch arguments in onViewCreated; when true, the delete menu item is hidden.
     */
    public boolean deleteDisabled;
    /**
     * Set from launch arguments in onViewCreated and checked in onDestroyView.
     */
    public boolean refreshTrips;

    public TripDetailsFragment() {
        // The layout resource is handed to BaseFragment, so onViewCreated receives the view
        // inflated from fragment_trip_details.
        super(R.layout.fragment_trip_details);

        // Activity-result launchers must be registered before the fragment reaches the CREATED
        // state, which is why this happens in the constructor and not in onViewCreated;
        // registering later throws IllegalStateException.
        gpxPicker = registerForActivityResult(
                new ActivityResultContracts.CreateDocument("application/gpx+xml"),
                new OnClickAction(26, this));
        resultObserver = new ObserverDispatcher(4, this);
        // Nothing is looked up here; the producers run only when the value is first requested, so
        // the fragment need not be attached yet.
        activityViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class),
                new ViewModelProducer(this, 0),
                new ViewModelProducer(this, 1)
        );
        // -1 means no trip until onViewCreated reads the arguments.
        tripId = -1L;
    }


    /**
     * Like the other lifecycle overrides below, this runs the base step first and then passes the
     * step on to mapView. It skips mapView while it is null, since onViewCreated assigns it only on the full setup path.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * When refreshTrips is set, the host's RefreshViewModel is marked complete before the base
     * teardown; otherwise only the base teardown runs. Either way super.onDestroyView is called
     * exactly once.
     */
    @Override
    public void onDestroyView() {
        if (!refreshTrips) {
            super.onDestroyView();
            return;
        }

        // If this is the first access, the lazy resolves the activity-scoped model here.
        final RefreshViewModel refreshViewModel = getActivityViewModel();

        refreshViewModel.markComplete();

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * The map's state goes into the same bundle that onViewCreated later passes to
     * mapView.onCreate, so the map can restore its saved state after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mapView != null) {
            mapView.onStop();
        }
    }

    /**
     * The views that the observers touch are looked up before the observers are attached, and
     * because the view lifecycle owner is used, deliveries start only once the view is started.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();

        // A missing bundle and a missing key both give -1, so the check below treats them like an
        // invalid id.
        tripId = (args == null) ? -1L : args.getLong("extra_trip_id", -1L);

        // An id of 0 or -1, for example, only tells the host to stop refreshing and returns.
        // mapView, the view model and all observers stay unset, the toolbar menu is never
        // inflated, and the lifecycle overrides skip the map.
        if (tripId <= 0L) {
            final RefreshViewModel refreshViewModel = getActivityViewModel();
            refreshViewModel.setRefreshing(false);
            return;
        }


        // Both flags default to false when the bundle or key is absent.
        deleteDisabled = args != null && args.getBoolean("extra_disable_delete", false);
        refreshTrips = args != null && args.getBoolean("extra_refresh_trips", false);

        // The container is a process-wide static; if it was never initialized, the failure is
        // reported and setup stops before the view model exists, which leaves the view unbound.
        final AppContainer applicationDelegate = AppContainer.instance;

        if (applicationDelegate == null) {
            AppLog.fail("First call 'init' function from onCreate() method in Application class!");
            return;
        }

        final ActivityNamer eventBus = applicationDelegate.eventBus;
        final DriveServiceBuilder syncRepo = applicationDelegate.syncRepo;
        final Lazy geoLazy = applicationDelegate.geoLazy;
        final TrackingManager tripRecorder = applicationDelegate.tripService;
        final GPSTrackApplication app = applicationDelegate.app;
        final TripSyncManager tripSync = applicationDelegate.tripSync;
        final MapTrackingController mapController = applicationDelegate.sessionStore;
        // One trip context is created and shared by StravaRepository and tripMapHost, so both work
        // against the same instance.
        final DriveServiceBuilder tripContext = applicationDelegate.createTripContext();

        final StravaRepository networkRepository = new StravaRepository(
                applicationDelegate,
                mapController,
                tripContext
        );
        // Each consumer in this method gets its own AppFiles instance for the same application,
        // four in all.
        final AppFiles routeFiles = new AppFiles(app);
        final TripFileExporter navigationRouteRequest = new TripFileExporter(app, tripRecorder, routeFiles, eventBus);
        final androidx.work.WorkManager legacySectionsManager = androidx.work.WorkManager.getInstance(app);
        // This builder is filled through its public fields after construction; all six are
        // assigned before it is passed on.
        final DriveServiceBuilder tripMapHost = new DriveServiceBuilder();

        tripMapHost.owner = applicationDelegate;
        tripMapHost.first = mapController;
        tripMapHost.second = tripRecorder;
        tripMapHost.third = tripContext;
        tripMapHost.fourth = navigationRouteRequest;
        tripMapHost.fifth = legacySectionsManager;

        final Context factoryContext = requireContext();
        final NetworkServiceFactory tripViewModelFactory = new NetworkServiceFactory(factoryContext, 0);
        final AppFiles appFiles = new AppFiles(app);
        final AuthContext preferenceStore = applicationDelegate.elevationSource;

        final CalculationDeps tripAuthContext = new CalculationDeps(appFiles, new ElevationRepository(applicationDelegate), tripRecorder);
        final DispatchHolder applicationContext2 = new DispatchHolder(applicationDelegate);
        final RemoteTripDeleter tripSyncViewModel = new RemoteTripDeleter(tripRecorder, tripSync, syncRepo);
        // geoLazy is read three times, and as a Kotlin Lazy it returns the same instance after its
        // first initialization, so the three TripMediaDeleter references point to one object.
        final TripMediaDeleter geoLazy2 = (TripMediaDeleter) geoLazy.getValue();

        // The two TripMediaSource instances share the repository and deleter and differ only in
        // the trailing integer, 1 here and 0 below.
        final TripMediaSource tripActionHandler = new TripMediaSource(syncRepo, geoLazy2, 1);
        final AppFiles appFiles2 = new AppFiles(app);
        final TripMediaDeleter geoLazy3 = (TripMediaDeleter) geoLazy.getValue();

        final TripSyncManager tripSyncManager2 = new TripSyncManager(app, appFiles2, syncRepo, geoLazy3);
        final TripMediaDeleter geoLazy4 = (TripMediaDeleter) geoLazy.getValue();

        final TripMediaSource currentTripViewModel = new TripMediaSource(syncRepo, geoLazy4, 0);
        final AppFiles appFiles3 = new AppFiles(app);
        final TripFileExporter restTripViewModel = new TripFileExporter(app, tripRecorder, appFiles3, eventBus);
        final DriveServiceBuilder dbHelper = applicationDelegate.createDataHelper();
        final TripLinkDependencies viewModel2 = new TripLinkDependencies(dbHelper, mapController, tripRecorder, tripSync);
        final TripLinkRemover speedProViewModel = new TripLinkRemover(tripRecorder, tripSync);
        final DispatchHolder createSyncHelper = applicationDelegate.createSyncHelper();

        // Gathers everything the view model factory needs, including this fragment and the
        // container itself.
        final TripDetailsDependencies tripConfig = new TripDetailsDependencies(
                this,
                mapController,
                tripRecorder,
                networkRepository,
                tripMapHost,
                tripViewModelFactory,
                tripAuthContext,
                applicationContext2,
                tripSyncViewModel,
                syncRepo,
                tripActionHandler,
                tripSyncManager2,
                currentTripViewModel,
                restTripViewModel,
                viewModel2,
                speedProViewModel,
                createSyncHelper,
                applicationDelegate
        );
        // FragmentStoreOwner serves as the factory passed to the provider below, so tripConfig is
        // used to build the view model only when the store holds none yet.
        final FragmentStoreOwner storeOwner = new FragmentStoreOwner(this, tripConfig);
        final ViewModelStore viewModelStore = getViewModelStore();
        final CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        // The provider uses this fragment's own store, so the view model lives as long as the
        // fragment and survives configuration changes; on recreation the stored instance is
        // returned and the factory is not consulted.
        final ViewModelProvider provider = new ViewModelProvider(
                viewModelStore,
                storeOwner,
                creationExtras
        );
        final KClass tripDetailViewModel = Reflection.getOrCreateKotlinClass(TripDetailViewModel.class);
        // getQualifiedName returns null for local and anonymous classes, which is the case the
        // else branch reports.
        final String qualifiedName = tripDetailViewModel.getQualifiedName();

        if (qualifiedName != null) {
            // The key matches the one ViewModelProvider.get(Class) builds itself, so any other
            // lookup of TripDetailViewModel on this store reaches the same instance.
            final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName);
            final TripDetailViewModel tripDetailViewModel1 = (TripDetailViewModel) provider.get(key, JvmClassMappingKt.getJavaClass(tripDetailViewModel));

            this.viewModel = tripDetailViewModel1;
            // The id is written on every view creation, including onto a retained view model, and
            // startExport is called only after it is set.
            tripDetailViewModel1.tripId = tripId;
            tripDetailViewModel1.startExport();

            final MaterialToolbar toolBar = view.findViewById(R.id.toolBar);

            toolBar.setTitle(R.string.activity_trip_details);
            toolBar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
            // The navigation click goes to FragmentClickListener with tag 0; the expand button and
            // the edit icon use tags 1 and 2 of the same class.
            toolBar.setNavigationOnClickListener(new FragmentClickListener(this, 0));

            toolBar.inflateMenu(R.menu.fragment_trip_details);
            toolBar.setOnMenuItemClickListener(this);

            // Only on API 35 and above does the content frame get an insets listener and the app
            // bar a raised Z. The elevation is 8 dp in pixels, for example 8 × 2.75 = 22 px at
            // density 2.75.
            if (Build.VERSION.SDK_INT >= 35) {
                final FrameLayout content = view.findViewById(R.id.content);
                content.setOnApplyWindowInsetsListener(new InsetsApplier(content, 0));

                final AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);

                if (appBarLayout != null) {
                    final Resources resources = getResources();
                    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    final float density = displayMetrics.density;
                    final float elevation = 8.0F * density;
                    appBarLayout.setTranslationZ(elevation);
                }
            }

            final View mapProgressBar = view.findViewById(R.id.mapProgressBar);

            // A missing view fails here with a NullPointerException instead of later at the cast
            // or on first use.
            Objects.requireNonNull(mapProgressBar);

            this.mapProgressBar = (ProgressBar) mapProgressBar;

            final View buttonExpandMap = view.findViewById(R.id.buttonExpandMap);

            Objects.requireNonNull(buttonExpandMap);

            expandMapButton = (ImageButton) buttonExpandMap;
            expandMapButton.setOnClickListener(new DebouncedClickListener(new FragmentClickListener(this, 1)));

            final View mapView = view.findViewById(R.id.mapView);

            Objects.requireNonNull(mapView);

            this.mapView = (MapView) mapView;
            // The map is created here with the saved state; because onViewCreated runs before
            // onStart and onResume, the forwarded lifecycle calls reach a map that already exists.
            this.mapView.onCreate(savedInstanceState);

            // With deleteDisabled, the delete item is hidden right after the menu is inflated; the
            // null checks skip this quietly if the menu or the item is absent.
            if (this.deleteDisabled) {
                final Menu menu = toolBar.getMenu();

                if (menu != null) {
                    final MenuItem deleteItem = menu.findItem(R.id.action_delete);

                    if (deleteItem != null) {
                        deleteItem.setVisible(false);
                    }
                }
            }

            final View loadingIndicator = view.findViewById(R.id.layoutLoading);
            final NestedScrollView contentToScroll = view.findViewById(R.id.contentScrollView);
            final ImageView imageView = view.findViewById(R.id.imageView);
            final ViewPager2 viewPager = view.findViewById(R.id.viewPager);

            // Swiping between pages is turned off; page changes are reported to
            // PagerScrollCallback, which also holds the scroll view.
            viewPager.setUserInputEnabled(false);

            final TabLayout tabLayout = view.findViewById(R.id.tabLayout);
            final PagerScrollCallback tabSelectedListener = new PagerScrollCallback(viewPager, contentToScroll);

            viewPager.registerOnPageChangeCallback(tabSelectedListener);
            final View imageViewEdit = view.findViewById(R.id.imageViewEdit);

            imageViewEdit.setOnClickListener(new DebouncedClickListener(new FragmentClickListener(this, 2)));

            // Each stream below is read after this.viewModel is checked again; throwUninitialized
            // reports a null value, and the throw null after it only ends the branch for the
            // compiler.
            TripDetailViewModel viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData startExportEventLiveData = viewModelHolder.startExportEvent;
            final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // The export-start stream drives a CallbackBinder, tag 22, that holds the scroll view
            // and the loading layout.
            final CallbackBinder observer = new CallbackBinder(contentToScroll, 22, loadingIndicator);

            // Observing with the view lifecycle owner removes these observers when the view is
            // destroyed, so a recreated view does not collect a second set; each observer is
            // wrapped in ObserverWrapper2 with the same tag 20.
            startExportEventLiveData.observe(viewLifecycleOwner, new ObserverWrapper2(observer, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData currentTripLiveData = viewModelHolder.currentTrip;
            final LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
            // The current trip feeds the binder that holds the toolbar, header image, pager and
            // tabs.
            final TripScreenBinder observer2 = new TripScreenBinder(toolBar, this, imageView, viewPager, tabLayout, 4);

            currentTripLiveData.observe(viewLifecycleOwner2, new ObserverWrapper2(observer2, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData tripDetailsStateLiveData = viewModelHolder.tripDeleted;
            final LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
            // TripActionHandler serves ten streams, told apart by the integer given with this
            // fragment: 1 to 9 here and below, and 0 for export errors.
            final TripActionHandler observer3 = new TripActionHandler(this, 1);

            tripDetailsStateLiveData.observe(viewLifecycleOwner3, new ObserverWrapper2(observer3, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData mediaStateLiveData = viewModelHolder.uploadSuccess;
            final LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
            final TripActionHandler observer4 = new TripActionHandler(this, 2);

            mediaStateLiveData.observe(viewLifecycleOwner4, new ObserverWrapper2(observer4, 20));

            final RefreshViewModel refreshViewModel = getActivityViewModel();

            // Unlike the other streams, this one belongs to the activity-scoped model, and it is
            // observed with the resultObserver field built in the constructor.
            refreshViewModel.scrollEvents.observe(getViewLifecycleOwner(), resultObserver);

            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData speedStateLiveData = viewModelHolder.shareEvent;
            final LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
            final TripActionHandler observer6 = new TripActionHandler(this, 3);

            speedStateLiveData.observe(viewLifecycleOwner6, new ObserverWrapper2(observer6, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData photoStateLiveData = viewModelHolder.stravaAuthState;
            final LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
            final TripActionHandler observer7 = new TripActionHandler(this, 4);

            photoStateLiveData.observe(viewLifecycleOwner7, new ObserverWrapper2(observer7, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData pathStateLiveData = viewModelHolder.stravaUploadSuccess;
            final LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
            final TripActionHandler observer8 = new TripActionHandler(this, 5);

            pathStateLiveData.observe(viewLifecycleOwner8, new ObserverWrapper2(observer8, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData progressStateLiveData = viewModelHolder.tripMessage;
            final LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
            // This CallbackBinder, tag 23, holds the fragment and the scroll view; the other two
            // instances use tags 22 and 24.
            final CallbackBinder observer5 = new CallbackBinder(this, 23, contentToScroll);

            progressStateLiveData.observe(viewLifecycleOwner5, new ObserverWrapper2(observer5, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData mapStateLiveData = viewModelHolder.exportSuccess;
            final LifecycleOwner viewLifecycleOwner9 = getViewLifecycleOwner();
            final TripActionHandler observer9 = new TripActionHandler(this, 6);

            mapStateLiveData.observe(viewLifecycleOwner9, new ObserverWrapper2(observer9, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData routeStateLiveData = viewModelHolder.messageEvent;
            final LifecycleOwner viewLifecycleOwner10 = getViewLifecycleOwner();
            final TripActionHandler observer10 = new TripActionHandler(this, 7);

            routeStateLiveData.observe(viewLifecycleOwner10, new ObserverWrapper2(observer10, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData elevationStateLiveData = viewModelHolder.speedRestored;
            final LifecycleOwner viewLifecycleOwner11 = getViewLifecycleOwner();
            final TripActionHandler observer11 = new TripActionHandler(this, 8);

            elevationStateLiveData.observe(viewLifecycleOwner11, new ObserverWrapper2(observer11, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData fileStateLiveData = viewModelHolder.tripsChanged;
            final LifecycleOwner viewLifecycleOwner12 = getViewLifecycleOwner();
            final TripActionHandler observer12 = new TripActionHandler(this, 9);

            fileStateLiveData.observe(viewLifecycleOwner12, new ObserverWrapper2(observer12, 20));

            final Context context = requireContext();

            // One dialog is created per view and made non-cancelable, so the back key and outside
            // taps cannot dismiss it; it goes, together with this fragment, to the exportProgress
            // observer.
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);

            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData exportProgressLiveData = viewModelHolder.exportProgress;
            final LifecycleOwner viewLifecycleOwner13 = getViewLifecycleOwner();
            final CallbackBinder observer13 = new CallbackBinder(progressDialog, 24, this);

            exportProgressLiveData.observe(viewLifecycleOwner13, new ObserverWrapper2(observer13, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData exportErrorLiveData = viewModelHolder.exportError;
            final LifecycleOwner viewLifecycleOwner14 = getViewLifecycleOwner();
            final TripActionHandler observer14 = new TripActionHandler(this, 0);

            exportErrorLiveData.observe(viewLifecycleOwner14, new ObserverWrapper2(observer14, 20));

        } else {
            // Reached only when the view model class has no qualified name; nothing after the view
            // model lookup is set up in that case.
            Logger2.fail("Local and anonymous classes can not be ViewModels");
        }
    }

    /**
     * Copies the loaded trip's bounds, endpoints, track file name, name and times into an
     * ActivityMapViewData and passes it as an argument of a new ActivityMapFragment. That
     * fragment, wrapped in Location2 with tag 10, is handed to the activity-scoped model. If the
     * trip has not been loaded yet, the failure is reported and nothing is handed over.
     */
    public final void openActivityMap() {
        final RefreshViewModel refreshViewModel = getActivityViewModel();
        final TripDetailViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }

        final TripRecord currentTrip = (TripRecord) viewModel.currentTrip.getValue();

        if (currentTrip != null) {
            final ActivityMapViewData activityMapViewData = new ActivityMapViewData();

            // South and north bounds become the minimum and maximum latitude, and west and east
            // the minimum and maximum longitude.
            activityMapViewData.minLatitude = currentTrip.getBoundLatSouth();
            activityMapViewData.maxLatitude = currentTrip.getBoundLatNorth();
            activityMapViewData.minLongitude = currentTrip.getBoundLonWest();
            activityMapViewData.maxLongitude = currentTrip.getBoundLonEast();
            activityMapViewData.startLatitude = currentTrip.getStartLatitude();
            activityMapViewData.startLongitude = currentTrip.getStartLongitude();
            activityMapViewData.endLatitude = currentTrip.getEndLatitude();
            activityMapViewData.endLongitude = currentTrip.getEndLongitude();
            activityMapViewData.trackFileName = currentTrip.getTrackFileName();
            activityMapViewData.tripName = currentTrip.getName();
            activityMapViewData.startTimeInMills = currentTrip.getStartDateTimeMillis();
            activityMapViewData.endTimeInMills = currentTrip.getEndDateTimeMillis();

            final ActivityMapFragment activityMapFragment = new ActivityMapFragment();
            final Bundle args = new Bundle();

            // putParcelable requires ActivityMapViewData to be Parcelable; the data travels under
            // this key inside the new fragment's arguments.
            args.putParcelable("extra_activity_map_view_data", activityMapViewData);

            activityMapFragment.setArguments(args);

            refreshViewModel.setLocation(new Location2(activityMapFragment, 10));

        } else {
            AppLog.fail("Cant get trip!");
        }
    }

    /**
     * Triggers the lazy on first use; onViewCreated, onDestroyView and openActivityMap all reach
     * the activity model through this method.
     */
    public final RefreshViewModel getActivityViewModel() {
        return (RefreshViewModel) activityViewModelLazy.getValue();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Returns true when one of the four known items is handled by a dialog, the share sheet or the
     * help screen. It returns false for other ids, for a null item, and when the trip or the
     * container is missing.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Boxing the id lets a null menuItem fall through every branch to the final false.
        final Integer itemId = menuItem != null ? menuItem.getItemId() : null;

        // The speed tools need a loaded trip; without one, the failure is reported and the click
        // counts as unhandled.
        if (itemId != null && itemId == R.id.action_speed_normalizer) {
            final TripDetailViewModel tripDetailViewModel7 = viewModel;

            if (tripDetailViewModel7 == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            } else {
                final TripDetailViewModel viewModel = tripDetailViewModel7;
                final TripRecord tripRecord = (TripRecord) viewModel.currentTrip.getValue();

                if (tripRecord == null) {
                    AppLog.fail("Expecting valid trip");
                    return false;
                } else if (TripFileUtils.hasSpeedFile(viewModel.analytics, tripRecord.getTrackFileName())) {
                    final Context context = requireContext();
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                    alertDialogBuilder.setTitle(R.string.fragment_trip_details_restore_speed_title);
                    alertDialogBuilder.setMessage(R.string.fragment_trip_details_restore_speed_message);
                    alertDialogBuilder.setPositiveButton(R.string.fragment_trip_details_restore_speed_cta, new DialogActionListener(this, 2));
                    alertDialogBuilder.setNegativeButton(R.string.cancel, null);
                    alertDialogBuilder.create().show();
                    return true;
                } else {
                    final Context context2 = requireContext();
                    final AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(context2);

                    alertDialogBuilder2.setTitle(R.string.fragment_trip_details_normalize_speed_title);
                    alertDialogBuilder2.setMessage(R.string.fragment_trip_details_normalize_speed_message);
                    alertDialogBuilder2.setPositiveButton(R.string.fragment_trip_details_normalize_speed_cta, new DialogActionListener(this, 1));
                    alertDialogBuilder2.setNegativeButton(R.string.cancel, null);
                    alertDialogBuilder2.create().show();
                    return true;
                }
            }
        } else if (itemId != null && itemId == R.id.action_share) {
            // The share sheet is built only when the container is initialized; otherwise the
            // failure is reported and false is returned.
            final AppContainer applicationDelegate = AppContainer.instance;

            if (applicationDelegate == null) {
                AppLog.fail("First call 'init' function from onCreate() method in Application class!");
                return false;
            } else {
                final Context context3 = requireContext();

                // Use the theme's bottom sheet dialog style, or the default design one
                final TypedValue themeValue = new TypedValue();
                // If the theme has no bottomSheetDialogTheme attribute, the design library's light
                // bottom sheet style is used.
                final int themeResId = context3.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, themeValue, true)
                        ? themeValue.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context3, themeResId);

                // The dialog's own constructor makes it cancelable, sets its sheet callback, asks
                // for no title and reads the theme's enableEdgeToEdge.

                bottomSheetDialog.setContentView(R.layout.layout_share_trip_bottom_sheet);

                // Each action view is looked up in the sheet, and a missing view is simply
                // skipped.
                final View actionShare = bottomSheetDialog.findViewById(R.id.actionShare);

                if (actionShare != null) {
                    actionShare.setOnClickListener(new TripDialogClickListener(bottomSheetDialog, this, 0));
                }

                final View actionStravaUpload = bottomSheetDialog.findViewById(R.id.actionStravaUpload);

                if (actionStravaUpload != null) {
                    // The Strava upload and link actions are made visible unconditionally; only
                    // the upload action further down depends on sync state.
                    actionStravaUpload.setVisibility(View.VISIBLE);
                }

                if (actionStravaUpload != null) {
                    actionStravaUpload.setOnClickListener(new TripDialogClickListener(bottomSheetDialog, this, 1));
                }

                final View actionGetLink = bottomSheetDialog.findViewById(R.id.actionGetLink);

                if (actionGetLink != null) {
                    actionGetLink.setVisibility(View.VISIBLE);
                }

                if (actionGetLink != null) {
                    actionGetLink.setOnClickListener(new TripDialogClickListener(this, bottomSheetDialog, 2));
                }

                final View actionGpsExport = bottomSheetDialog.findViewById(R.id.actionGpxExport);

                if (actionGpsExport != null) {
                    actionGpsExport.setOnClickListener(new TripDialogClickListener(bottomSheetDialog, this, 3));
                }

                final View actionUploadToVMFit = bottomSheetDialog.findViewById(R.id.actionUploadToVMFit);

                final TripDetailViewModel tripDetailViewModel6 = viewModel;

                if (tripDetailViewModel6 == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                } else {
                    // The upload action is shown only when the account syncs (logged in) and the trip
                    // has no server id. A server id above 0 hides it, and so does an unloaded
                    // trip, which counts as id 0.
                    if (tripDetailViewModel6.featureFlags.isSyncEnabled()) {
                        final TripDetailViewModel tripDetailViewModel5 = viewModel;

                        if (tripDetailViewModel5 == null) {
                            SpeedUtils.throwUninitialized("viewModel");
                            throw null;
                        } else {
                            final TripRecord tripRecord = (TripRecord) tripDetailViewModel5.currentTrip.getValue();
                            final long tripId = tripRecord != null ? tripRecord.getServerId() : 0L;

                            if (tripId <= 0L) {
                                if (actionUploadToVMFit != null) {
                                    actionUploadToVMFit.setVisibility(View.VISIBLE);
                                }

                                if (actionUploadToVMFit != null) {
                                    actionUploadToVMFit.setOnClickListener(new TripDialogClickListener(this, bottomSheetDialog, 4));
                                }

                            } else if (actionUploadToVMFit != null) {
                                actionUploadToVMFit.setVisibility(View.GONE);
                            }
                        }
                    } else if (actionUploadToVMFit != null) {
                        actionUploadToVMFit.setVisibility(View.GONE);
                    }

                    bottomSheetDialog.show();
                    return true;
                }
            }
        } else if (itemId != null && itemId == R.id.action_delete) {
            final TripDetailViewModel tripDetailViewModel4 = viewModel;

            if (tripDetailViewModel4 == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            } else {
                final TripDetailViewModel tripDetailViewModel3 = tripDetailViewModel4;
                final TripRecord tripRecord = (TripRecord) tripDetailViewModel3.currentTrip.getValue();
                // A trip that is not loaded counts as having no link, so it goes to the delete
                // confirmation.
                final boolean hasLink = tripRecord != null ? tripRecord.hasLink() : false;

                // A trip with a link is not offered for deletion; an error dialog with only an OK
                // button is shown instead.
                if (hasLink) {
                    final Context context4 = requireContext();
                    final AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(context4);

                    alertDialogBuilder4.setTitle(R.string.something_went_wrong_title);
                    final String linkMessage = getString(R.string.trip_activity_has_link);
                    alertDialogBuilder4.setMessage(linkMessage);
                    alertDialogBuilder4.setPositiveButton(R.string.OK, null);
                    alertDialogBuilder4.create().show();
                    return true;
                } else {
                    final Context context3 = requireContext();
                    final AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(context3);

                    alertDialogBuilder3.setTitle(R.string.trip_activity_delete_trip_title);
                    // The confirmation message is formatted with the view model's trip title.
                    final String deleteMessage = getString(R.string.trip_activity_delete_trip_message, tripDetailViewModel3.getTripTitle());
                    alertDialogBuilder3.setMessage(deleteMessage);
                    alertDialogBuilder3.setPositiveButton(R.string.action_delete, new DialogActionListener(this, 0));
                    alertDialogBuilder3.setNegativeButton(R.string.cancel, null);
                    alertDialogBuilder3.create().show();
                    return true;
                }
            }
        } else if (itemId != null && itemId == R.id.action_help) {
            final int page = HelpActivity.DEFAULT_VALUE;
            final Context context5 = requireContext();
            final String message = getString(R.string.help_activity_details);

            Objects.requireNonNull(message);

            // Opens the help screen with the details help text; the last argument is passed as
            // null.
            AndroidCompatHelper.startHelpActivity(context5, message, null);
            return true;
        } else {
            return false;
        }
    }
}
