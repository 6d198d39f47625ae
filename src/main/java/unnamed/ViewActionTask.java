package unnamed;

import android.view.View;
import android.widget.TextView;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;
import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

/**
 * Deferred UI action. kind decides the types of target and arg: 0 is LapDetailsActivity and
 * TextView, 1 is LapDetailsMapActivity and LapDetailsMapPresenter, 2 is TripRecord and
 * TripDetailsFragment. Any other kind is ActivityMapFragment and ActivityMapViewData.
 */
public final class ViewActionTask implements Task {

    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Parameter order is target, kind, arg, which differs from the field order.
     */
    public ViewActionTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void execute() {
        int i = kind;
        Object argument = this.arg;
        Object obj = this.target;
        switch (i) {
            case 0: {
                LapDetailsActivity activity = (LapDetailsActivity) obj;
                TextView textView = (TextView) argument;
                LapDetailsViewModel activityVM = activity.viewModel;
                // Each field is read and null-checked again before every use. A null field always
                // ends execute with an exception.
                if (activityVM == null) {
                    ey0.O("viewModel");
                    throw null;
                }
                // The state is set to LOADING and the cache emptied before the load coroutine
                // starts.
                activityVM.loadState.setValue(LoadingState.LOADING);
                activityVM.cachedItems.clear();
                ContextHolder viewModelScope = ViewModelScope.of(activityVM);
                v40 defaultDispatcher = Dispatchers2.defaultDispatcher;
                // The load runs on IoDispatcher within the view model's scope.
                CoroutineLauncher.launch(viewModelScope, IoDispatcher.INSTANCE, null, new ResumeLambda(activityVM, null, 5), 2);
                activityVM = activity.viewModel;
                if (activityVM == null) {
                    ey0.O("viewModel");
                    throw null;
                }
                // Earlier observers are removed before observing again, so repeated execute calls
                // leave one observer per holder.
                activityVM.lapDetails.removeObservers(activity);
                activityVM = activity.viewModel;
                if (activityVM == null) {
                    ey0.O("viewModel");
                    throw null;
                }
                BaseHolder phSocialLeft = activityVM.lapDetails;
                TaggedCallback taggedCallback = new TaggedCallback(6, activity);
                phSocialLeft.observe(activity, new gh(taggedCallback, 7));
                activityVM = activity.viewModel;
                if (activityVM == null) {
                    ey0.O("viewModel");
                    throw null;
                }
                activityVM.lapSummary.removeObservers(activity);
                activityVM = activity.viewModel;
                if (activityVM == null) {
                    ey0.O("viewModel");
                    throw null;
                }
                BaseHolder phSocialLeft2 = activityVM.lapSummary;
                UiCallback callback = new UiCallback(activity, 8, textView);
                phSocialLeft2.observe(activity, new gh(callback, 7));
                return;
            }
            case 1: {
                LapDetailsMapActivity activity = (LapDetailsMapActivity) obj;
                LapDetailsMapPresenter presenter = (LapDetailsMapPresenter) argument;

                BaseHolder lifecycleScope = presenter.mapData;
                TripRenderer tripRenderer = activity.tripRenderer;
                if (tripRenderer == null) {
                    ey0.O("tripRenderer");
                    throw null;
                }
                final MapLibreMap mapLibreMap = activity.mapLibreMap;
                if (mapLibreMap == null) {
                    ey0.O("mapLibreMap");
                    throw null;
                }
                BoundsFactory boundsFactory = LatLngBounds.Companion;
                LapDetailsMapActivityParams viewModel = activity.lapParams;
                if (viewModel == null) {
                    ey0.O("lapParams");
                    throw null;
                }
                TripLap param = viewModel.lap;
                // Bounds come from the lap's start and end coordinates. A null camera position
                // leaves the camera where it is.
                final CameraPosition tripRenderer_cameraPositionForAreaParam = tripRenderer.getCameraPosition(mapLibreMap, boundsFactory.from(param.startLatitude, param.startLongitude, param.endLatitude, param.endLongitude));
                if (tripRenderer_cameraPositionForAreaParam != null) {
                    MapLibreMap mapLibreMap_cameraAnimatePositionParam = activity.mapLibreMap;
                    if (mapLibreMap_cameraAnimatePositionParam == null) {
                        ey0.O("mapLibreMap");
                        throw null;
                    }
                    mapLibreMap_cameraAnimatePositionParam.e(CameraUpdates.newCameraPosition(tripRenderer_cameraPositionForAreaParam));
                }
                // Existing observers are dropped before the new one is attached, so repeats do not
                // stack.
                lifecycleScope.removeObservers(activity);
                TaggedCallback taggedCallback = new TaggedCallback(7, activity);
                lifecycleScope.observe(activity, new gh(taggedCallback, 8));
                MapLibreMap mapLibreMap_addCameraMoveStartedCallbackParam = activity.mapLibreMap;
                if (mapLibreMap_addCameraMoveStartedCallbackParam == null) {
                    ey0.O("mapLibreMap");
                    throw null;
                }
                CameraListener listener = new CameraListener(activity, 0, presenter);
                mapLibreMap_addCameraMoveStartedCallbackParam.e.g.add(listener);
                return;
            }
            case 2: {
                TripRecord trackRecord = (TripRecord) obj;
                TripDetailsFragment trackDetailsPageFragment = (TripDetailsFragment) argument;
                long distance = trackRecord.getDistance();
                // For a zero or negative distance, the progress bar, map and expand button are set
                // to View.GONE (8) and nothing is loaded.
                if (distance <= 0L) {
                    View mapProgressBar = trackDetailsPageFragment.mapProgressBar;
                    if (mapProgressBar == null) {
                        ey0.O("mapProgressBar");
                        throw null;
                    }
                    mapProgressBar.setVisibility(8);
                    View mapView = trackDetailsPageFragment.mapView;
                    if (mapView == null) {
                        ey0.O("mapView");
                        throw null;
                    }
                    mapView.setVisibility(8);
                    View mapExpandImageButton = trackDetailsPageFragment.mapExpandImageButton;
                    if (mapExpandImageButton == null) {
                        ey0.O("mapExpandImageButton");
                        throw null;
                    }
                    mapExpandImageButton.setVisibility(8);
                } else {
                    MapLibreMap mapLibreMap = trackDetailsPageFragment.mapLibreMap;
                    // If the map is not ready yet, this branch does nothing.
                    if (mapLibreMap != null) {
                        TripRenderer tripRenderer = new TripRenderer(trackDetailsPageFragment.requireContext());
                        double north = trackRecord.getNorthLatitude();
                        double east = trackRecord.getEastLongitude();
                        double south = trackRecord.getSouthLatitude();
                        double west = trackRecord.getWestLongitude();
                        BoundsFactory boundsFactory = LatLngBounds.Companion;
                        // Bounds are passed in the order north, east, south, west.
                        final CameraPosition cameraPosition = tripRenderer.getCameraPosition(mapLibreMap, boundsFactory.from(north, east, south, west));
                        if (cameraPosition != null) {
                            // The computed position is kept on the fragment, and its zoom is
                            // handed to the track load below.
                            trackDetailsPageFragment.cameraPosition = cameraPosition;
                            double zoom = cameraPosition.zoom;
                            TripDetailViewModel viewModel = trackDetailsPageFragment.viewModel;
                            if (viewModel == null) {
                                ey0.O("viewModel");
                                throw null;
                            }
                            viewModel.tripTitle.removeObservers(trackDetailsPageFragment.getViewLifecycleOwner());
                            viewModel = trackDetailsPageFragment.viewModel;
                            if (viewModel == null) {
                                ey0.O("viewModel");
                                throw null;
                            }
                            BaseHolder title = viewModel.tripTitle;
                            LifecycleOwner2 viewLifecycleOwner = trackDetailsPageFragment.getViewLifecycleOwner();

                            ViewUpdater2 model = new ViewUpdater2(13, tripRenderer, trackDetailsPageFragment, trackRecord);
                            title.observe(viewLifecycleOwner, new gh(model, 20));
                            viewModel = trackDetailsPageFragment.viewModel;
                            if (viewModel == null) {
                                ey0.O("viewModel");
                                throw null;
                            }
                            String initialName = trackRecord.getName();
                            // A null trip name throws here, before any coroutine is launched.
                            initialName.getClass();
                            ContextHolder viewModelScope = ViewModelScope.of(viewModel);
                            v40 backgroundCoroutineContext = Dispatchers2.defaultDispatcher;
                            // Loads the track on IoDispatcher in the view model's scope, using the
                            // name and zoom.
                            CoroutineLauncher.launch(viewModelScope, IoDispatcher.INSTANCE, null, new TrackLoadLambda(viewModel, initialName, zoom, null), 2);
                        }
                    }
                }
                return;
            }
            // Reached for every kind other than 0, 1 and 2.
            default: {
                ActivityMapFragment fragment = (ActivityMapFragment) obj;
                ActivityMapViewData tripData = (ActivityMapViewData) argument;

                TripRenderer tripRenderer = fragment.routeRenderer;
                if (tripRenderer == null) {
                    ey0.O("tripRenderer");
                    throw null;
                }
                final MapLibreMap mapLibreMap = fragment.map;
                if (mapLibreMap == null) {
                    ey0.O("mapLibreMap");
                    throw null;
                }
                BoundsFactory boundsFactory = LatLngBounds.Companion;
                // Same fitting as kind 1, but using the view data's north, east, south and west
                // bounds.
                final CameraPosition tripRenderer_cameraPositionForAreaParam = tripRenderer.getCameraPosition(mapLibreMap, boundsFactory.from(tripData.northLatitude, tripData.eastLongitude, tripData.southLatitude, tripData.westLongitude));
                if (tripRenderer_cameraPositionForAreaParam != null) {
                    final MapLibreMap mapLibreMap_cameraAnimatePositionParam = fragment.map;
                    if (mapLibreMap_cameraAnimatePositionParam == null) {
                        ey0.O("mapLibreMap");
                        throw null;
                    }
                    mapLibreMap_cameraAnimatePositionParam.e(CameraUpdates.newCameraPosition(tripRenderer_cameraPositionForAreaParam));
                }
                ResultB viewModel = fragment.viewModel;
                if (viewModel == null) {
                    ey0.O("viewModel");
                    throw null;
                }
                // Observers for trackData are cleared before re-observing on the view lifecycle.
                viewModel.trackData.removeObservers(fragment.getViewLifecycleOwner());
                viewModel = fragment.viewModel;
                if (viewModel == null) {
                    ey0.O("viewModel");
                    throw null;
                }
                BaseHolder ph_envelope_back_left = viewModel.trackData;
                LifecycleOwner2 viewLifecycleOwner = fragment.getViewLifecycleOwner();

                TripDetailsDispatcher ph_social_foursquare_right = new TripDetailsDispatcher(fragment, 3, tripData);
                ph_envelope_back_left.observe(viewLifecycleOwner, new gh(ph_social_foursquare_right, 27));
                final MapLibreMap mapLibreMap_addCameraMoveStartedCallbackParam = fragment.map;
                if (mapLibreMap_addCameraMoveStartedCallbackParam == null) {
                    ey0.O("mapLibreMap");
                    throw null;
                }
                CameraListener listener = new CameraListener(fragment, 1, tripData);
                mapLibreMap_addCameraMoveStartedCallbackParam.e.g.add(listener);
                return;
            }
        }
    }
}
