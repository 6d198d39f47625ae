/*
 * Shows one recorded activity on a MapLibre map in a fragment whose layout holds a toolbar, a
 * progress indicator and a map container. onViewCreated reads the activity's ActivityMapViewData
 * from the arguments and gets a ResultB view model built from the app container's session store
 * and trip service. It then fills in the toolbar, builds the map view in code and adds it to the
 * container. After that, each Fragment lifecycle callback shown here is passed on to that map
 * view, so mapView must be assigned in onViewCreated before onStart runs. The view model's loading
 * state drives the progress indicator through a LiveData observer.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylevel.vmfit.R;

import kotlin.jvm.internal.Intrinsics;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapLibreMapOptions;
import org.maplibre.android.maps.MapView;

import quanovex.biz.gpstrack.controls.MapLibreMapView;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;

public final class ActivityMapFragment extends BaseFragment {
    public ResultB viewModel;
    /**
     * Created in onViewCreated rather than inflated; every lifecycle forward below throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public MapLibreMapView mapView;
    /**
     * Only read by setGesturesEnabled, which does nothing while this is null.
     */
    public MapLibreMap map;
    public TripRenderer tripRenderer;


    /**
     * Lazily gets a RefreshViewModel from the host activity's ViewModelStore and default factory,
     * so the instance is shared with the activity and outlives this fragment's view.
     */
    public final kotlin.Lazy viewModelDelegate = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RefreshViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

    public ActivityMapFragment() {
        super(R.layout.fragment_trip_map);
    }

    @Override
    public final void onStart() {
        super.onStart();
        MapLibreMapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }
        // The map view needs each host lifecycle callback passed on to it; the other overrides
        // below follow the same check-then-forward pattern.
        mapView.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }
        mapView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }
        mapView.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }
        // Stores the map view's state in the fragment's bundle; that bundle comes back as
        // savedInstanceState and is handed to the map view's onCreate in onViewCreated.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }
        mapView.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }
        // Releases the map view's resources; onViewCreated also destroys an earlier map view
        // before replacing it.
        mapView.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Despite its name this holds the platform API level; it picks the argument-reading path
        // here and decides whether an insets listener is installed below.
        int progress = Build.VERSION.SDK_INT;
        ActivityMapViewData data = null;

        // From API 33 the arguments are read through ParcelableExtras, below that through the
        // untyped getParcelable; with no arguments data stays null and the method ends in the
        // IllegalStateException at the bottom.
        if (progress >= 33) {
            if (getArguments() != null) {
                data = (ActivityMapViewData) ParcelableExtras.getActivityMapViewData(getArguments());
            }
        } else if (getArguments() !=null){
            data = (ActivityMapViewData) getArguments().getParcelable("extra_activity_map_view_data");
        }

        ActivityMapViewData mapViewData = data;
        if(mapViewData !=null){
            // AppContainer.instance must already be set up; if it is null the method throws
            // instead of building the view model.
            AppContainer app = AppContainer.instance;
            if (app != null) {
                MapTrackingController settings = app.sessionStore;
                TrackingManager recorder = app.tripService;
                // The factory closes over the container's session store and trip service;
                // ViewModelProvider calls it only when no ResultB is stored under the key,
                // otherwise the stored instance is returned.
                FragmentStoreOwner factory = new FragmentStoreOwner(this, handle -> new ResultB(settings, recorder));
                    ViewModelProvider viewModelProvider = new ViewModelProvider(this.getViewModelStore(), factory, this.getDefaultViewModelCreationExtras());

                    // getCanonicalName is null for local and anonymous classes, which is the case
                    // the else branch reports.
                    String viewModelKey = ResultB.class.getCanonicalName();
                    if (viewModelKey != null){
                        // The key is the default-key prefix plus the class name, the same key
                        // ViewModelProvider.get(Class) builds, so both kinds of lookup share one
                        // instance.
                        this.viewModel = (ResultB) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelKey), ResultB.class);
                                Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolBar);
                                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
                                toolbar.setNavigationOnClickListener(new ClickHandler(23,this));
                                toolbar.setTitle(mapViewData.tripName);
                                // The subtitle is the trip's time range built from its start and
                                // end millisecond timestamps.
                                toolbar.setSubtitle(Formatter.formatTimeRange(this.requireContext(),mapViewData.startTimeInMills,mapViewData.endTimeInMills,false));
                                    Context ctx = requireContext();
                                    this.tripRenderer = new TripRenderer(ctx);
                                    LinearProgressIndicator  activityIndicator = (LinearProgressIndicator) view.findViewById(R.id.progressIndicator);
                                    Context myContext = this.requireContext();
                                    MapLibreMapOptions mapLibreOptions = MapLibreMapOptions.createFromAttributes(this.requireContext(), null);
                                    // Texture mode makes MapLibre render into a TextureView
                                    // instead of a SurfaceView.
                                    mapLibreOptions.textureMode(true);
                                    // If the view is created again while this fragment instance
                                    // lives on, the earlier map view is destroyed first so only
                                    // one live map view belongs to the fragment.
                                    if (this.mapView != null) {
                                        this.mapView.onDestroy();
                                    }
                                    MapLibreMapView mapLibreView = new MapLibreMapView(myContext, mapLibreOptions);
                                        this.mapView = mapLibreView;
                                        // The window insets listener is installed only on API 35
                                        // and above.
                                        if (progress >= 35) {
                                            mapLibreView.setOnApplyWindowInsetsListener(new InsetsHandler(5,this));
                                        }

                                        MapView styledView = this.mapView;
                                         if (styledView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                                            throw null;
                                    } else {
                                            // The ready callback runs only once the map is
                                            // available, so registering it before onCreate loses
                                            // nothing.
                                            styledView.getMapAsync(new MapStyleListener(5,this));
                                            MapView createdView = this.mapView;
                                            if (createdView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mapView");
                                                throw null;
                                            } else {
                                                  // onCreate must reach the map view before any other
                                                  // lifecycle forward; savedInstanceState carries
                                                  // whatever onSaveInstanceState stored.
                                                  createdView.onCreate(savedInstanceState);
                                                MapView readyView = this.mapView;
                                                if (readyView == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("mapView");
                                                    throw null;
                                                } else {

                                                    // The style-loaded listener receives the trip data,
                                                    // so drawing the trip waits for the style to finish
                                                    // loading, not just for the map object.
                                                    readyView.addOnDidFinishLoadingStyleListener(new ViewActionTask(this, 3, mapViewData));

                                                        View containerView = view.findViewById(R.id.mapContainer);
                                                    ViewGroup container;
                                                    // If the container is missing or is not a ViewGroup,
                                                    // the map view is never attached and nothing shows,
                                                    // though lifecycle forwarding still runs.
                                                    if (containerView instanceof ViewGroup) {
                                                        container = (ViewGroup)containerView;
                                                    } else {
                                                        container = null;
                                                    }

                                                    if (container != null) {
                                                        MapLibreMapView attachedView = this.mapView;
                                                        if (attachedView == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                                                            throw null;
                                                        }

                                                        container.addView(attachedView);
                                                    }

                                                    ResultB model = this.viewModel;
                                                    if (model == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                        throw null;
                                                    } else {
                                                        LiveData loadingState = model.loadingState;
                                                        // Observing with the view lifecycle owner stops
                                                        // delivery when the view is destroyed, so a
                                                        // recreated view does not get updates through old
                                                        // observers.
                                                        LifecycleOwner owner = this.getViewLifecycleOwner();
                                                        // The dispatcher holds the progress indicator and
                                                        // this fragment and is wrapped before observing;
                                                        // LiveData delivers the current value on
                                                        // registration and every change after.
                                                        TripDetailsDispatcher observer = new TripDetailsDispatcher(activityIndicator, 2,this);
                                                        ObserverWrapper2 wrapper = new ObserverWrapper2(observer,27);
                                                        loadingState.observe(owner, wrapper);
                                                    }
                                                }
                                            }
                                        }
                    } else {
                        // Thrown only when getCanonicalName returned null.
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
            } else {
                throw new IllegalStateException("First call 'init' function from onCreate() method in Application class!");
            }
        }else{
            // Reached when the arguments are absent or carry no ActivityMapViewData.
            throw new IllegalStateException("Activity map view data is required!");
        }

    }

    /**
     * Turns rotate, tilt, zoom and scroll gestures on or off together; a call made while map is
     * null is dropped, not remembered for later.
     */
    public final void setGesturesEnabled(boolean enabled) {
        if (this.map == null) {
        }
        else{
         MapLibreMap map = this.map;
         org.maplibre.android.maps.UiSettings settings = map.getUiSettings();
            settings.setRotateGesturesEnabled(enabled);
            settings.setTiltGesturesEnabled(enabled);
            settings.setZoomGesturesEnabled(enabled);
            settings.setScrollGesturesEnabled(enabled);
        }
    }

    @Override
    public final void onLowMemory() {

        super.onLowMemory();
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }else{
        // Passes the system low-memory signal to the map view so it can release memory.
        mapView.onLowMemory();}
    }
}
