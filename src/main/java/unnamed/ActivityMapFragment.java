package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylevel.vmfit.R;

import org.maplibre.android.maps.MapLibreMapOptions;

import quanovex.biz.gpstrack.controls.MapLibreMapView;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;

/**
 * Shows a trip on a MapLibre map. The map view is built in code in onViewCreated, and every host
 * lifecycle event is forwarded to it.
 */
public final class ActivityMapFragment extends BaseFragment {
    public ResultB viewModel;
    public MapLibreMapView mapView;
    public org.maplibre.android.maps.f map;
    public TripRenderer routeRenderer;


    public final TripSyncManager viewModelDelegate = MiscUtils.createLaunchFlow(this, ClassRefs.classOf(RefreshViewModel.class), new ActivityScopeProducer(this, 0), new ActivityScopeProducer(this, 1));

    public ActivityMapFragment() {
        super(R.layout.fragment_trip_map);
    }

    @Override
    public final void onStart() {
        super.onStart();
        MapLibreMapView mapView = this.mapView;
        if (mapView == null) {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
        mapView.h();
    }

    @Override
    public final void onResume() {
        super.onResume();
        org.maplibre.android.maps.j mapView = this.mapView;
        if (mapView == null) {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
        mapView.j();
    }

    @Override
    public final void onPause() {
        super.onPause();
        org.maplibre.android.maps.j mapView = this.mapView;
        if (mapView == null) {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
        mapView.k();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The outState bundle is handed to the map view after the fragment's own state is saved.
        super.onSaveInstanceState(outState);
        org.maplibre.android.maps.j mapView = this.mapView;
        if (mapView == null) {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
        mapView.l(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        org.maplibre.android.maps.j mapView = this.mapView;
        if (mapView == null) {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
        mapView.m();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        org.maplibre.android.maps.j mapView = this.mapView;
        if (mapView == null) {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }
        mapView.n();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // progress holds the SDK level; it is tested again below for the insets listener.
        int progress = Build.VERSION.SDK_INT;
        ActivityMapViewData data = null;

        // From API 33 the bundle is read through a helper; older levels use the untyped
        // getParcelable with the same key.
        if (progress >= 33) {
            if (this.arguments != null) {
                data = (ActivityMapViewData) ParcelableExtras.getActivityMapViewData(this.arguments);
            }
        } else if (this.arguments !=null){
            data = (ActivityMapViewData) this.arguments.getParcelable("extra_activity_map_view_data");
        }

        ActivityMapViewData mapViewData = data;
        // Map data is required. Missing arguments or a missing extra both end in the throw below.
        if(mapViewData !=null){
            AppContainer app = AppContainer.instance;
            if (app != null) {
                DispatchFunction dispatchFunction =  new DispatchFunction(app.sessionStore, app.tripService);
                FragmentStoreOwner factory = new FragmentStoreOwner(this, dispatchFunction);
                ViewModelStore provider = this.getViewModelStore();
                    CreationExtras extras = CsvParser.creationExtrasOf(this);
                    AuthContext viewModelProvider = new AuthContext(provider, factory, extras);

                KClass modelClass = ClassRefs.classOf(ResultB.class);
                    String viewModelKey = modelClass.getQualifiedName();
                    // The qualified name is null for local and anonymous classes, which cannot be
                    // used as view models.
                    if (viewModelKey != null){
                        // The key copies the default ViewModelProvider key, so this returns the
                        // same instance a keyless get would.
                        this.viewModel = (ResultB) viewModelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelKey));
                                Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolBar);
                                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
                                toolbar.setNavigationOnClickListener(new ClickHandler(23,this));
                                toolbar.setTitle(mapViewData.title);
                                toolbar.setSubtitle(Formatter.formatTimeRange(this.requireContext(),mapViewData.startTime,mapViewData.endTime,false));
                                    Context ctx = requireContext();
                                    this.routeRenderer = new TripRenderer(ctx);
                                    LinearProgressIndicator  activityIndicator = (LinearProgressIndicator) view.findViewById(R.id.progressIndicator);
                                    Context myContext = this.requireContext();
                                    MapLibreMapOptions mapLibreOptions = MapLibreMapOptions.a(this.requireContext(), null);
                                    mapLibreOptions.R = true;
                                    MapLibreMapView mapLibreView = new MapLibreMapView(myContext, mapLibreOptions);
                                        this.mapView = mapLibreView;
                                        // The insets listener is installed only on API 35 and
                                        // later.
                                        if (progress >= 35) {
                                            mapLibreView.setOnApplyWindowInsetsListener(new InsetsHandler(5,this));
                                        }

                                        org.maplibre.android.maps.j styledView = this.mapView;
                                         // mapView was assigned just above, so this and the next
                                         // two null checks never throw.
                                         if (styledView == null) {
                                            SpeedUtils.throwUninitialized("mapView");
                                            throw null;
                                    } else {
                                            styledView.b(new MapStyleListener(5,this));
                                            org.maplibre.android.maps.j createdView = this.mapView;
                                            if (createdView == null) {
                                                SpeedUtils.throwUninitialized("mapView");
                                                throw null;
                                            } else {
                                                  createdView.g(savedInstanceState);
                                                org.maplibre.android.maps.j readyView = this.mapView;
                                                if (readyView == null) {
                                                    SpeedUtils.throwUninitialized("mapView");
                                                    throw null;
                                                } else {

                                                    readyView.a(new ViewActionTask(this, 3, mapViewData));

                                                        View containerView = view.findViewById(R.id.mapContainer);
                                                    ViewGroup container;
                                                    // The container is optional. If mapContainer is
                                                    // missing or isn't a ViewGroup, the map isn't
                                                    // attached and setup still continues.
                                                    if (containerView instanceof ViewGroup) {
                                                        container = (ViewGroup)containerView;
                                                    } else {
                                                        container = null;
                                                    }

                                                    if (container != null) {
                                                        MapLibreMapView attachedView = this.mapView;
                                                        if (attachedView == null) {
                                                            SpeedUtils.throwUninitialized("mapView");
                                                            throw null;
                                                        }

                                                        container.addView(attachedView);
                                                    }

                                                    ResultB model = this.viewModel;
                                                    if (model == null) {
                                                        SpeedUtils.throwUninitialized("viewModel");
                                                        throw null;
                                                    } else {
                                                        LiveData loadingState = model.loadingState;
                                                        // Bound to the view lifecycle, so the observer is
                                                        // removed when the view is destroyed, even if the
                                                        // fragment lives on.
                                                        LifecycleOwner2 owner = this.getViewLifecycleOwner();
                                                        TripDetailsDispatcher observer = new TripDetailsDispatcher(activityIndicator, 2,this);
                                                        ObserverWrapper2 wrapper = new ObserverWrapper2(observer,27);
                                                        loadingState.observe(owner, wrapper);
                                                    }
                                                }
                                            }
                                        }
                    } else {
                        Logger2.fail("Local and anonymous classes can not be ViewModels");
                    }
            } else {
                SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
            }
        }else{
            // Opening this screen without map data is an error.
            SessionEventTransformer.throwRuntimeMessage("Activity map view data is required!");
        }

    }

    /**
     * Does nothing until map is set. Rotate, tilt, zoom and scroll are always switched together.
     */
    public final void setGesturesEnabled(boolean enabled) {
        if (this.map == null) {
        }
        else{
         org.maplibre.android.maps.f map = this.map;
         MapUiSettings settings = map.b;
            settings.rotateGesturesEnabled = enabled;
            settings.tiltGesturesEnabled = enabled;
            settings.zoomGesturesEnabled = enabled;
            settings.scrollGesturesEnabled = enabled;
        }
    }

    @Override
    public final void onLowMemory() {

        // Low-memory events are forwarded like the other lifecycle calls, with the same null
        // check.
        super.onLowMemory();
        org.maplibre.android.maps.j mapView = this.mapView;
        if (mapView == null) {
            SpeedUtils.throwUninitialized("mapView");
            throw null;
        }else{
        mapView.i();}
    }
}
