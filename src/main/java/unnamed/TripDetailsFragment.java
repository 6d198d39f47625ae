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
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Objects;

import org.maplibre.android.camera.CameraPosition;

import quanovex.biz.gpstrack.base.GPSTrackApplication;
import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.help.HelpActivity;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;

public final class TripDetailsFragment extends BaseFragment implements MenuItemClickListener {

    @NonNull
    public final TripSyncManager activityViewModelLazy;

    /**
     * Null until U resolves it through the view model provider. Every reader checks it and throws
     * through throwUninitialized while it is still null.
     */
    @Nullable
    public TripDetailViewModel viewModel;

    @NonNull
    public final ResultLauncher gpxPicker;
    @NonNull
    public final ObserverDispatcher resultObserver;

    public ProgressBar mapProgressBar;
    /**
     * Assigned only in U, after a positive trip id, a present container and a resolved view model.
     */
    public org.maplibre.android.maps.j mapView;
    public ImageButton expandMapButton;

    @Nullable
    public org.maplibre.android.maps.f map;
    @Nullable
    public CameraPosition cameraPosition;

    /**
     * -1 means no trip has been read yet. Any id at or below 0 is treated as having no trip.
     */
    public long tripId;
    /**
     * Set from launch arguments in U; when true, the delete menu item is hidden.
     */
    public boolean deleteDisabled;
    /**
     * Set from launch arguments in U and checked in M.
     */
    public boolean refreshTrips;

    public TripDetailsFragment() {
        super(R.layout.fragment_trip_details);

        // The picker creates a GPX document; the click action built with code 26 handles the
        // result.
        gpxPicker = (ResultLauncher) X(
                new OnClickAction(26, this),
                new CreateDocumentContract("application/gpx+xml"));
        resultObserver = new ObserverDispatcher(4, this);
        // Resolves RefreshViewModel lazily through the two producers. getActivityViewModel is the
        // only reader.
        activityViewModelLazy = MiscUtils.createLaunchFlow(
                this, ClassRefs.of(RefreshViewModel.class),
                new ViewModelProducer(this, 0),
                new ViewModelProducer(this, 1)
        );
        tripId = -1L;
    }


    /**
     * Like the other lifecycle overrides below, this runs the base step first and then passes the
     * step on to mapView. It requires mapView, which U assigns only on the full setup path.
     */
    @Override
    public void L() {
        super.L();

        mapView.h();
    }

    @Override
    public void M() {
        // refreshTrips comes from the launch arguments. When it is set, the activity view model
        // refreshes its trip list before the base step runs.
        if (!refreshTrips) {
            super.M();
            return;
        }

        final RefreshViewModel refreshViewModel = getActivityViewModel();

        refreshViewModel.refreshTrips();

        super.M();
    }

    @Override
    public void O() {
        super.O();

        mapView.j();
    }

    @Override
    public void Q() {
        super.Q();

        mapView.k();
    }

    @Override
    public void R(Bundle outState) {
        super.R(outState);

        mapView.l(outState);
    }

    @Override
    public void S() {
        super.S();

        mapView.m();
    }

    @Override
    public void T() {
        super.T();

        mapView.n();
    }

    @Override
    public void U(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.U(view, savedInstanceState);

        final Bundle args = q;

        tripId = (args == null) ? -1L : args.getLong("extra_trip_id", -1L);

        // Valid trip ids are positive; a missing bundle or key gives -1. On that path the activity
        // view model is deactivated and no view model, map view or observers are set up.
        if (tripId <= 0L) {
            final RefreshViewModel refreshViewModel = getActivityViewModel();
            refreshViewModel.setActive(false);
            return;
        }


        // Both flags default to false when the bundle or the key is missing.
        deleteDisabled = args != null && args.getBoolean("extra_disable_delete", false);
        refreshTrips = args != null && args.getBoolean("extra_refresh_trips", false);

        final AppContainer applicationDelegate = AppContainer.instance;

        // With no container, the method returns before viewModel is assigned. Any later code that
        // reaches a viewModel check then throws through throwUninitialized.
        if (applicationDelegate == null) {
            AppLog.fail("First call 'init' function from onCreate() method in Application class!");
            return;
        }

        final ActivityNamer eventBus = applicationDelegate.eventBus;
        final DriveServiceBuilder syncRepo = applicationDelegate.syncRepo;
        final LazyHolder geoLazy = applicationDelegate.geoLazy;
        final TripRecorder tripRecorder = applicationDelegate.tripService;
        final GPSTrackApplication app = applicationDelegate.app;
        final TripSyncManager tripSync = applicationDelegate.tripSync;
        final MapTrackingController mapController = applicationDelegate.sessionStore;
        final DriveServiceBuilder tripContext = applicationDelegate.createTripContext();

        final LocationRepository networkRepository = new LocationRepository(
                applicationDelegate,
                mapController,
                tripContext
        );
        final AppFiles routeFiles = new AppFiles(app);
        final AuthContext navigationRouteRequest = new AuthContext(app, tripRecorder, routeFiles, eventBus);
        final PreferenceStore legacySectionsManager = PreferenceStore.getInstance(app);
        final DriveServiceBuilder tripMapHost = new DriveServiceBuilder();

        tripMapHost.container = applicationDelegate;
        tripMapHost.mapController = mapController;
        tripMapHost.tripRecorder = tripRecorder;
        tripMapHost.tripContext = tripContext;
        tripMapHost.routeContext = navigationRouteRequest;
        tripMapHost.preferenceStore = legacySectionsManager;

        final Context factoryContext = a0();
        // The dependencies below are all built from the one container and passed together to
        // TripDetailsDependencies, which the store owner uses to create the view model.
        final NetworkServiceFactory tripViewModelFactory = new NetworkServiceFactory(factoryContext, 0);
        final AppFiles appFiles = new AppFiles(app);
        final SettingsProvider preferenceStore = (SettingsProvider) applicationDelegate.settingsLazy.getValue();

        final AuthContext tripAuthContext = new AuthContext(appFiles, preferenceStore, tripRecorder);
        final DispatchHolder applicationContext2 = new DispatchHolder(applicationDelegate);
        final AuthContext tripSyncViewModel = new AuthContext(tripRecorder, tripSync, syncRepo);
        final TripMediaDeleter geoLazy2 = (TripMediaDeleter) geoLazy.getValue();

        final TripActionCallback tripActionHandler = new TripActionCallback(syncRepo, geoLazy2, 1);
        final AppFiles appFiles2 = new AppFiles(app);
        final TripMediaDeleter geoLazy3 = (TripMediaDeleter) geoLazy.getValue();

        final TripSyncManager tripSyncManager2 = new TripSyncManager(app, appFiles2, syncRepo, geoLazy3);
        final TripMediaDeleter geoLazy4 = (TripMediaDeleter) geoLazy.getValue();

        final TripActionCallback currentTripViewModel = new TripActionCallback(syncRepo, geoLazy4, 0);
        final AppFiles appFiles3 = new AppFiles(app);
        final AuthContext restTripViewModel = new AuthContext(app, tripRecorder, appFiles3, eventBus);
        final DriveServiceBuilder dbHelper = applicationDelegate.createDataHelper();
        final AuthContext viewModel2 = new AuthContext(dbHelper, mapController, tripRecorder, tripSync);
        final ActivityNamer speedProViewModel = new ActivityNamer(tripRecorder, tripSync);
        final DispatchHolder createSyncHelper = applicationDelegate.createSyncHelper();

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
        final FragmentStoreOwner storeOwner = new FragmentStoreOwner(this, tripConfig);
        final ViewModelStore viewModelStore = j();
        final CreationExtras creationExtras = CsvParser.creationExtras(this);
        final AuthContext provider = new AuthContext(
                viewModelStore,
                storeOwner,
                creationExtras
        );
        final ClassRef tripDetailViewModel = ClassRefs.of(TripDetailViewModel.class);
        final String qualifiedName = tripDetailViewModel.getQualifiedName();

        // Local and anonymous classes have no qualified name, so they cannot produce the key and
        // go to the else branch.
        if (qualifiedName != null) {
            // Builds the same key the standard ViewModelProvider uses by default, so this lookup
            // returns the instance that the default provider would create or reuse for this store.
            final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName);
            final TripDetailViewModel tripDetailViewModel1 = (TripDetailViewModel) provider.get(tripDetailViewModel, key);

            this.viewModel = tripDetailViewModel1;
            // The trip id must be on the view model before startExport runs, because that call
            // reads the id set here.
            tripDetailViewModel1.tripId = tripId;
            tripDetailViewModel1.startExport();

            final MaterialToolbar toolBar = view.findViewById(R.id.toolBar);

            toolBar.setTitle(R.string.activity_trip_details);
            toolBar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
            toolBar.setNavigationOnClickListener(new FragmentClickListener(this, 0));

            toolBar.m(R.menu.fragment_trip_details);
            toolBar.setOnMenuItemClickListener(new MenuClickListener(this, -1));

            // From API 35 the platform draws apps edge to edge, so insets are applied to the
            // content here. The app bar is also raised by 8 dp in pixels; at a density of 2.75
            // that is 22 px.
            if (Build.VERSION.SDK_INT >= 35) {
                final FrameLayout content = view.findViewById(R.id.content);
                content.setOnApplyWindowInsetsListener(new InsetsApplier(content, 0));

                final AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);

                if (appBarLayout != null) {
                    final Resources resources = v();
                    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    final float density = displayMetrics.density;
                    final float elevation = 8.0F * density;
                    appBarLayout.setTranslationZ(elevation);
                }
            }

            final View mapProgressBar = view.findViewById(R.id.mapProgressBar);

            // Fails at once with a NullPointerException if the layout has no view with this id,
            // instead of failing later on first use.
            Objects.requireNonNull(mapProgressBar);

            this.mapProgressBar = (ProgressBar) mapProgressBar;

            final View buttonExpandMap = view.findViewById(R.id.buttonExpandMap);

            Objects.requireNonNull(buttonExpandMap);

            expandMapButton = (ImageButton) buttonExpandMap;
            expandMapButton.setOnClickListener(new ViewClickListener(new FragmentClickListener(this, 1)));

            final View mapView = view.findViewById(R.id.mapView);

            Objects.requireNonNull(mapView);

            // The map view gets the saved state before any observer can act on it, because the map
            // observers below are registered after this call.
            this.mapView = (org.maplibre.android.maps.j) mapView;
            this.mapView.g(savedInstanceState);

            // Only hides the delete item. The branch that handles a delete click stays in place,
            // but it cannot be reached from the hidden item.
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

            // Swipes are turned off, so page changes come from code rather than drags.
            viewPager.setUserInputEnabled(false);

            final TabLayout tabLayout = view.findViewById(R.id.tabLayout);
            final PagerScrollCallback tabSelectedListener = new PagerScrollCallback(viewPager, contentToScroll);

            ((ArrayList) viewPager.n.b).add(tabSelectedListener);
            final View imageViewEdit = view.findViewById(R.id.imageViewEdit);

            imageViewEdit.setOnClickListener(new ViewClickListener(new FragmentClickListener(this, 2)));

            // The field is read again before each use, and every read is checked, so a null view
            // model always ends in throwUninitialized rather than a silent skip.
            TripDetailViewModel viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData startExportEventLiveData = viewModelHolder.startExportEvent;
            final LifecycleOwner2 viewLifecycleOwner = z();
            final UiCallback observer = new UiCallback(contentToScroll, 22, loadingIndicator);

            startExportEventLiveData.e(viewLifecycleOwner, new ObserverAdapter(observer, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData currentTripLiveData = viewModelHolder.currentTrip;
            final LifecycleOwner2 viewLifecycleOwner2 = z();
            final TripScreenBinder observer2 = new TripScreenBinder(toolBar, this, imageView, viewPager, tabLayout, 4);

            currentTripLiveData.e(viewLifecycleOwner2, new ObserverAdapter(observer2, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData tripDetailsStateLiveData = viewModelHolder.tripDetailsState;
            final LifecycleOwner2 viewLifecycleOwner3 = z();
            final TripActionHandler observer3 = new TripActionHandler(this, 1);

            tripDetailsStateLiveData.e(viewLifecycleOwner3, new ObserverAdapter(observer3, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData mediaStateLiveData = viewModelHolder.mediaState;
            final LifecycleOwner2 viewLifecycleOwner4 = z();
            final TripActionHandler observer4 = new TripActionHandler(this, 2);

            mediaStateLiveData.e(viewLifecycleOwner4, new ObserverAdapter(observer4, 20));

            final RefreshViewModel refreshViewModel = getActivityViewModel();

            // Subscribes to events from the activity-scoped view model, which is shared with other
            // screens. It uses the same owner as the trip observers, so it stops with them.
            refreshViewModel.events.e(z(), resultObserver);

            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData speedStateLiveData = viewModelHolder.speedState;
            final LifecycleOwner2 viewLifecycleOwner6 = z();
            final TripActionHandler observer6 = new TripActionHandler(this, 3);

            speedStateLiveData.e(viewLifecycleOwner6, new ObserverAdapter(observer6, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData photoStateLiveData = viewModelHolder.photoState;
            final LifecycleOwner2 viewLifecycleOwner7 = z();
            final TripActionHandler observer7 = new TripActionHandler(this, 4);

            photoStateLiveData.e(viewLifecycleOwner7, new ObserverAdapter(observer7, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData pathStateLiveData = viewModelHolder.pathState;
            final LifecycleOwner2 viewLifecycleOwner8 = z();
            final TripActionHandler observer8 = new TripActionHandler(this, 5);

            pathStateLiveData.e(viewLifecycleOwner8, new ObserverAdapter(observer8, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData progressStateLiveData = viewModelHolder.progressState;
            final LifecycleOwner2 viewLifecycleOwner5 = z();
            final UiCallback observer5 = new UiCallback(this, 23, contentToScroll);

            progressStateLiveData.e(viewLifecycleOwner5, new ObserverAdapter(observer5, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData mapStateLiveData = viewModelHolder.mapState;
            final LifecycleOwner2 viewLifecycleOwner9 = z();
            final TripActionHandler observer9 = new TripActionHandler(this, 6);

            mapStateLiveData.e(viewLifecycleOwner9, new ObserverAdapter(observer9, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData routeStateLiveData = viewModelHolder.routeState;
            final LifecycleOwner2 viewLifecycleOwner10 = z();
            final TripActionHandler observer10 = new TripActionHandler(this, 7);

            routeStateLiveData.e(viewLifecycleOwner10, new ObserverAdapter(observer10, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData elevationStateLiveData = viewModelHolder.elevationState;
            final LifecycleOwner2 viewLifecycleOwner11 = z();
            final TripActionHandler observer11 = new TripActionHandler(this, 8);

            elevationStateLiveData.e(viewLifecycleOwner11, new ObserverAdapter(observer11, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData fileStateLiveData = viewModelHolder.fileState;
            final LifecycleOwner2 viewLifecycleOwner12 = z();
            final TripActionHandler observer12 = new TripActionHandler(this, 9);

            fileStateLiveData.e(viewLifecycleOwner12, new ObserverAdapter(observer12, 20));

            final Context context = a0();

            final ProgressDialog progressDialog = new ProgressDialog(context);
            // The dialog cannot be dismissed by the user. It closes only when the export-progress
            // observer below closes it.
            progressDialog.setCancelable(false);

            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData exportProgressLiveData = viewModelHolder.exportProgress;
            final LifecycleOwner2 viewLifecycleOwner13 = z();
            final UiCallback observer13 = new UiCallback(progressDialog, 24, this);

            exportProgressLiveData.e(viewLifecycleOwner13, new ObserverAdapter(observer13, 20));
            viewModelHolder = this.viewModel;

            if (viewModelHolder == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }

            final LiveData exportErrorLiveData = viewModelHolder.exportError;
            final LifecycleOwner2 viewLifecycleOwner14 = z();
            final TripActionHandler observer14 = new TripActionHandler(this, 0);

            exportErrorLiveData.e(viewLifecycleOwner14, new ObserverAdapter(observer14, 20));

        } else {
            ArgumentChecks.fail("Local and anonymous classes can not be ViewModels");
        }
    }

    public final void openActivityMap() {
        final RefreshViewModel refreshViewModel = getActivityViewModel();
        final TripDetailViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }

        // The current trip may not be loaded yet; in that case the map is not opened and the
        // failure is logged.
        final TripRecord currentTrip = (TripRecord) viewModel.currentTrip.d();

        if (currentTrip != null) {
            final ActivityMapViewData activityMapViewData = new ActivityMapViewData();

            activityMapViewData.minLatitude = currentTrip.getMinLatitude();
            activityMapViewData.maxLatitude = currentTrip.getMaxLatitude();
            activityMapViewData.minLongitude = currentTrip.getMinLongitude();
            activityMapViewData.uniqueId = currentTrip.getUniqueId();
            activityMapViewData.startLatitude = currentTrip.getStartLatitude();
            activityMapViewData.startLongitude = currentTrip.getStartLongitude();
            activityMapViewData.endLatitude = currentTrip.getEndLatitude();
            activityMapViewData.endLongitude = currentTrip.getEndLongitude();
            activityMapViewData.trackFileName = currentTrip.getTrackFileName();
            activityMapViewData.tripName = currentTrip.getTripName();
            activityMapViewData.startTimeInMills = currentTrip.getStartTimeInMills();
            activityMapViewData.endTimeInMills = currentTrip.getEndTimeInMills();

            final ActivityMapFragment activityMapFragment = new ActivityMapFragment();
            final Bundle args = new Bundle();

            // The map screen gets the trip bounds, endpoints, track file and times through this
            // bundle entry, not by loading the trip again.
            args.putParcelable("extra_activity_map_view_data", activityMapViewData);

            activityMapFragment.e0(args);

            // Navigation goes through the shared activity view model, which carries the new
            // fragment.
            refreshViewModel.setLocation(new Location2(activityMapFragment, 10));

        } else {
            AppLog.fail("Cant get trip!");
        }
    }

    /**
     * Each call goes through the lazy holder, so every caller shares the same activity-scoped
     * instance.
     */
    public final RefreshViewModel getActivityViewModel() {
        return (RefreshViewModel) activityViewModelLazy.getValue();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        mapView.i();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // A null menu item gives a null id, which falls through to the final branch and returns
        // false.
        final Integer itemId = menuItem != null ? menuItem.getItemId() : null;

        if (itemId != null && itemId == R.id.action_speed_normalizer) {
            final TripDetailViewModel tripDetailViewModel7 = viewModel;

            if (tripDetailViewModel7 == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            } else {
                final TripDetailViewModel viewModel = tripDetailViewModel7;
                final TripRecord tripRecord = (TripRecord) viewModel.currentTrip.d();

                // Without a loaded trip nothing is shown and false is returned, so the click
                // counts as unhandled.
                if (tripRecord == null) {
                    AppLog.fail("Expecting valid trip");
                    return false;
                } else if (TripFileUtils.hasSpeedFile(viewModel.analytics, tripRecord.getUniqueId())) {
                    final Context context = a0();
                    final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);

                    alertDialogBuilder.l(R.string.fragment_trip_details_restore_speed_title);
                    alertDialogBuilder.i(R.string.fragment_trip_details_restore_speed_message);
                    alertDialogBuilder.k(R.string.fragment_trip_details_restore_speed_cta, new DialogActionListener(this, 2));
                    alertDialogBuilder.j(R.string.cancel, null);
                    alertDialogBuilder.d().show();
                    return true;
                } else {
                    final Context context2 = a0();
                    final AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(context2);

                    alertDialogBuilder2.l(R.string.fragment_trip_details_normalize_speed_title);
                    alertDialogBuilder2.i(R.string.fragment_trip_details_normalize_speed_message);
                    alertDialogBuilder2.k(R.string.fragment_trip_details_normalize_speed_cta, new DialogActionListener(this, 1));
                    alertDialogBuilder2.j(R.string.cancel, null);
                    alertDialogBuilder2.d().show();
                    return true;
                }
            }
        } else if (itemId != null && itemId == R.id.action_share) {
            final AppContainer applicationDelegate = AppContainer.instance;

            if (applicationDelegate == null) {
                AppLog.fail("First call 'init' function from onCreate() method in Application class!");
                // Without the container the share sheet is not built, and the click is reported as
                // unhandled.
                return false;
            } else {
                final Context context3 = a0();

                // Use the theme's bottom sheet dialog style, or the default design one
                final TypedValue themeValue = new TypedValue();
                // Uses the theme's bottom sheet dialog style when the attribute resolves,
                // otherwise the design library's light bottom sheet theme.
                final int themeResId = context3.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, themeValue, true)
                        ? themeValue.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context3, themeResId);

                bottomSheetDialog.u = true;
                bottomSheetDialog.v = true;
                bottomSheetDialog.A = new SheetStateCallback(bottomSheetDialog);
                bottomSheetDialog.d().h(1);

                final TypedArray typedArray = bottomSheetDialog.getContext().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});

                bottomSheetDialog.y = typedArray.getBoolean(0, false);
                typedArray.recycle();

                final TypedArray typedArray2 = bottomSheetDialog.getContext().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});

                bottomSheetDialog.y = typedArray2.getBoolean(0, false);
                typedArray2.recycle();

                bottomSheetDialog.setContentView(R.layout.layout_share_trip_bottom_sheet);

                final View actionShare = bottomSheetDialog.findViewById(R.id.actionShare);

                if (actionShare != null) {
                    actionShare.setOnClickListener(new TripDialogClickListener(bottomSheetDialog, this, 0));
                }

                final View actionStravaUpload = bottomSheetDialog.findViewById(R.id.actionStravaUpload);

                if (actionStravaUpload != null) {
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
                    // The upload action is shown only when the feature is available and the trip
                    // has no server id. A server id above 0 hides it, and so does an unloaded
                    // trip, which counts as id 0.
                    if (tripDetailViewModel6.featureFlags.isAvailable()) {
                        final TripDetailViewModel tripDetailViewModel5 = viewModel;

                        if (tripDetailViewModel5 == null) {
                            SpeedUtils.throwUninitialized("viewModel");
                            throw null;
                        } else {
                            final TripRecord tripRecord = (TripRecord) tripDetailViewModel5.currentTrip.d();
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

                    // Returns true only after the sheet is shown, so the click is always reported
                    // as handled on this path.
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
                final TripRecord tripRecord = (TripRecord) tripDetailViewModel3.currentTrip.d();
                // An unloaded trip counts as having no link, so the delete confirmation is still
                // shown.
                final boolean hasLink = tripRecord != null ? tripRecord.hasLink() : false;

                // A trip with a link is never deleted from here; the user gets an explanation
                // dialog instead of a confirmation.
                if (hasLink) {
                    final Context context4 = a0();
                    final AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(context4);

                    alertDialogBuilder4.l(R.string.something_went_wrong_title);
                    final String linkMessage = w(R.string.trip_activity_has_link);
                    ((DialogParams) alertDialogBuilder4.n).f = linkMessage;
                    alertDialogBuilder4.k(R.string.OK, null);
                    alertDialogBuilder4.d().show();
                    return true;
                } else {
                    final Context context3 = a0();
                    final AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(context3);

                    alertDialogBuilder3.l(R.string.trip_activity_delete_trip_title);
                    // The confirmation names the trip through getTripTitle so the user sees what
                    // will be deleted.
                    final String deleteMessage = x(R.string.trip_activity_delete_trip_message, tripDetailViewModel3.getTripTitle());
                    ((DialogParams) alertDialogBuilder3.n).f = deleteMessage;
                    alertDialogBuilder3.k(R.string.action_delete, new DialogActionListener(this, 0));
                    alertDialogBuilder3.j(R.string.cancel, null);
                    alertDialogBuilder3.d().show();
                    return true;
                }
            }
        } else if (itemId != null && itemId == R.id.action_help) {
            final int page = HelpActivity.DEFAULT_VALUE;
            final Context context5 = a0();
            final String message = w(R.string.help_activity_details);

            // Fails at once if the help string resource is missing, before the help screen is
            // started.
            Objects.requireNonNull(message);

            AndroidCompatHelper.startHelpActivity(context5, message, null);
            return true;
        } else {
            return false;
        }
    }
}
