/*
 * Single MapLibre style-loaded listener that runs one of four setups, picked by kind, casting
 * target and arg to the types that kind expects. Kind 0 reloads a lap details screen, and kind 1
 * centres a lap map on the lap's bounds. Kind 2 either hides a trip's map widgets or starts
 * loading its track. Every other kind centres an activity map on its data's extent. Each branch
 * removes its LiveData observers before adding new ones, so a repeated style load leaves only the
 * new observer for that owner. Unset lateinit fields throw UninitializedPropertyAccessException
 * naming the field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;
import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

public final class ViewActionTask implements MapView.OnDidFinishLoadingStyleListener {

    /**
     * 0 expects LapDetailsActivity and TextView, and 1 expects LapDetailsMapActivity and
     * LapDetailsMapPresenter. 2 expects TripRecord and TripDetailsFragment, and any other value
     * expects ActivityMapFragment and ActivityMapViewData. A mismatched target or arg throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public ViewActionTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * MapView calls this after a style finishes loading, and each branch expects the receiving
     * screen to have already assigned the fields it reads.
     */
    @Override
    public final void onDidFinishLoadingStyle() {
        int i = kind;
        Object argument = this.arg;
        Object obj = this.target;
        switch (i) {
            case 0: {
                LapDetailsActivity activity = (LapDetailsActivity) obj;
                TextView textView = (TextView) argument;
                LapDetailsViewModel activityVM = activity.viewModel;
                // activity.viewModel is read again before every use, and each read goes through
                // the same unassigned check.
                if (activityVM == null) {
                    // Kotlin's lateinit check throws here with the field's name, so the following
                    // throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // State goes to LOADING and the cache is emptied before the load is launched, so
                // that load starts from an empty cache.
                activityVM.loadState.setValue(LoadingState.LOADING);
                activityVM.cachedItems.clear();
                // The load runs on the IO dispatcher within the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(activityVM), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LapDetailsLoadTask(activityVM));
                activityVM = activity.viewModel;
                if (activityVM == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Removing first keeps a repeated style load from stacking observers on the same
                // activity.
                activityVM.lapDetails.removeObservers(activity);
                activityVM = activity.viewModel;
                if (activityVM == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                LiveData phSocialLeft = activityVM.lapDetails;
                // Both observers are bound to the activity's lifecycle, so LiveData drops them
                // when the activity is destroyed.
                TaggedCallback taggedCallback = new TaggedCallback(6, activity);
                phSocialLeft.observe(activity, new ObserverWrapper2(taggedCallback, 7));
                activityVM = activity.viewModel;
                if (activityVM == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                activityVM.currentLap.removeObservers(activity);
                activityVM = activity.viewModel;
                if (activityVM == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                LiveData phSocialLeft2 = activityVM.currentLap;
                CallbackBinder callback = new CallbackBinder(activity, 8, textView);
                phSocialLeft2.observe(activity, new ObserverWrapper2(callback, 7));
                return;
            }
            case 1: {
                LapDetailsMapActivity activity = (LapDetailsMapActivity) obj;
                LapDetailsMapPresenter presenter = (LapDetailsMapPresenter) argument;

                // mapData is taken from the presenter first; tripRenderer, mapLibreMap and
                // lapParams must all be assigned before the map is touched.
                LiveData lifecycleScope = presenter.mapData;
                TripRenderer tripRenderer = activity.tripRenderer;
                if (tripRenderer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tripRenderer");
                    throw null;
                }
                final MapLibreMap mapLibreMap = activity.mapLibreMap;
                if (mapLibreMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                    throw null;
                }
                LapDetailsMapActivityParams viewModel = activity.lapParams;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lapParams");
                    throw null;
                }
                TripLap param = viewModel.lap;
                // Bounds come from the lap's north, east, south and west bounds. A null camera
                // position leaves the camera where it is.
                final CameraPosition tripRenderer_cameraPositionForAreaParam = tripRenderer.getCameraPosition(mapLibreMap, LatLngBounds.from(param.boundLatNorth, param.boundLonEast, param.boundLatSouth, param.boundLonWest));
                // Only a non-null camera position moves the camera, and moveCamera jumps there
                // without animation; the observer and idle listener below are set up either way.
                if (tripRenderer_cameraPositionForAreaParam != null) {
                    MapLibreMap mapLibreMap_cameraAnimatePositionParam = activity.mapLibreMap;
                    if (mapLibreMap_cameraAnimatePositionParam == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                        throw null;
                    }
                    mapLibreMap_cameraAnimatePositionParam.moveCamera(CameraUpdateFactory.newCameraPosition(tripRenderer_cameraPositionForAreaParam));
                }
                // mapData observers are replaced under the activity's lifecycle, as in kind 0.
                lifecycleScope.removeObservers(activity);
                TaggedCallback taggedCallback = new TaggedCallback(7, activity);
                lifecycleScope.observe(activity, new ObserverWrapper2(taggedCallback, 8));
                // mapLibreMap is read from the activity again rather than reusing the earlier
                // local, so the lateinit check runs once more.
                MapLibreMap mapLibreMap_addCameraMoveStartedCallbackParam = activity.mapLibreMap;
                if (mapLibreMap_addCameraMoveStartedCallbackParam == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                    throw null;
                }
                CameraListener listener = new CameraListener(activity, 0, presenter);
                mapLibreMap_addCameraMoveStartedCallbackParam.addOnCameraIdleListener(listener);
                // The area in view loads now; later areas load when the camera comes to rest.
                listener.onCameraIdle();
                return;
            }
            case 2: {
                TripRecord trackRecord = (TripRecord) obj;
                TripDetailsFragment trackDetailsPageFragment = (TripDetailsFragment) argument;
                // A trip with no positive distance has no track to draw: 0.0 m takes the hiding
                // path, while 1250.5 m goes on to the map path.
                float distance = trackRecord.getDistanceMeters();
                if (distance <= 0L) {
                    View mapProgressBar = trackDetailsPageFragment.mapProgressBar;
                    if (mapProgressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapProgressBar");
                        throw null;
                    }
                    // 8 is View.GONE, so the progress bar, map and expand button all stop taking
                    // layout space.
                    mapProgressBar.setVisibility(8);
                    View mapView = trackDetailsPageFragment.mapView;
                    if (mapView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapView");
                        throw null;
                    }
                    mapView.setVisibility(8);
                    View mapExpandImageButton = trackDetailsPageFragment.expandMapButton;
                    if (mapExpandImageButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapExpandImageButton");
                        throw null;
                    }
                    mapExpandImageButton.setVisibility(8);
                } else {
                    MapLibreMap mapLibreMap = trackDetailsPageFragment.map;
                    // With no map yet, this branch does nothing, and nothing further happens when
                    // no camera position fits the bounds.
                    if (mapLibreMap != null) {
                        // This branch builds its own TripRenderer from the fragment's context and
                        // later hands the same instance to the title observer.
                        TripRenderer tripRenderer = new TripRenderer(trackDetailsPageFragment.requireContext());
                        double north = trackRecord.getBoundLatNorth();
                        double east = trackRecord.getBoundLonEast();
                        double south = trackRecord.getBoundLatSouth();
                        double west = trackRecord.getBoundLonWest();
                        final CameraPosition cameraPosition = tripRenderer.getCameraPosition(mapLibreMap, LatLngBounds.from(north, east, south, west));
                        if (cameraPosition != null) {
                            // The position is stored on the fragment instead of moving the camera
                            // here, and its zoom is passed to the track load.
                            trackDetailsPageFragment.cameraPosition = cameraPosition;
                            double zoom = cameraPosition.zoom;
                            TripDetailViewModel viewModel = trackDetailsPageFragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // tripTitle observers are tied to the fragment's view lifecycle, so
                            // LiveData removes them when the view is destroyed even if the
                            // fragment lives on.
                            viewModel.tripTitle.removeObservers(trackDetailsPageFragment.getViewLifecycleOwner());
                            viewModel = trackDetailsPageFragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            LiveData title = viewModel.tripTitle;
                            LifecycleOwner viewLifecycleOwner = trackDetailsPageFragment.getViewLifecycleOwner();

                            ViewUpdater2 model = new ViewUpdater2(13, tripRenderer, trackDetailsPageFragment, trackRecord);
                            title.observe(viewLifecycleOwner, new ObserverWrapper2(model, 20));
                            viewModel = trackDetailsPageFragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            String initialName = trackRecord.getTrackFileName();
                            // A null track file name throws here, before any coroutine is launched.
                            initialName.getClass();
                            // Loads the track on the IO dispatcher in the view model's scope, using
                            // the name and zoom.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TrackLoadLambda(viewModel, initialName, zoom, null));
                        }
                    }
                }
                return;
            }
            default: {
                // Every kind other than 0, 1 and 2 lands here, e.g. 3.
                ActivityMapFragment fragment = (ActivityMapFragment) obj;
                ActivityMapViewData tripData = (ActivityMapViewData) argument;

                TripRenderer tripRenderer = fragment.tripRenderer;
                if (tripRenderer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tripRenderer");
                    throw null;
                }
                final MapLibreMap mapLibreMap = fragment.map;
                if (mapLibreMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                    throw null;
                }
                // Maximum latitude and longitude form the north-east corner and the minimums the
                // south-west corner, in the order LatLngBounds.from(north, east, south, west)
                // takes them.
                final CameraPosition tripRenderer_cameraPositionForAreaParam = tripRenderer.getCameraPosition(mapLibreMap, LatLngBounds.from(tripData.maxLatitude, tripData.maxLongitude, tripData.minLatitude, tripData.minLongitude));
                if (tripRenderer_cameraPositionForAreaParam != null) {
                    final MapLibreMap mapLibreMap_cameraAnimatePositionParam = fragment.map;
                    if (mapLibreMap_cameraAnimatePositionParam == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                        throw null;
                    }
                    mapLibreMap_cameraAnimatePositionParam.moveCamera(CameraUpdateFactory.newCameraPosition(tripRenderer_cameraPositionForAreaParam));
                }
                // trackData observers are removed and re-added under the same view lifecycle
                // owner, so only the new observer stays for that owner.
                ResultB viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.trackData.removeObservers(fragment.getViewLifecycleOwner());
                viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                LiveData ph_envelope_back_left = viewModel.trackData;
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();

                // The observer gets the fragment and the same tripData that set the camera above.
                TripDetailsDispatcher ph_social_foursquare_right = new TripDetailsDispatcher(fragment, 3, tripData);
                ph_envelope_back_left.observe(viewLifecycleOwner, new ObserverWrapper2(ph_social_foursquare_right, 27));
                final MapLibreMap mapLibreMap_addCameraMoveStartedCallbackParam = fragment.map;
                if (mapLibreMap_addCameraMoveStartedCallbackParam == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                    throw null;
                }
                CameraListener listener = new CameraListener(fragment, 1, tripData);
                mapLibreMap_addCameraMoveStartedCallbackParam.addOnCameraIdleListener(listener);
                // The area in view loads now; later areas load when the camera comes to rest.
                listener.onCameraIdle();
                return;
            }
        }
    }
}
