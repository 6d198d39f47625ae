/*
 * Runs when a map style finishes loading and rewires the hosting fragment to it, with kind
 * choosing which fragment type the target is cast to. For the day view it drops and re-adds the
 * observers on the day track and its bounds. For the camera view it adds any missing geometry
 * sources to the style, requests three style listeners, refreshes the geometry, and re-subscribes
 * to map state and camera targets. Both paths remove old observers before observing again, so each
 * style reload replaces the callbacks instead of stacking duplicates.
 */
package unnamed;

import com.sylevel.vmfit.R;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.TransitionOptions;
import org.maplibre.android.style.sources.CustomGeometrySource;

public final class MapSetupTask implements MapView.OnDidFinishLoadingStyleListener {
    public final int kind;
    public final BaseFragment target;

    public MapSetupTask(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.target = baseFragment;
    }

    @Override
    public final void onDidFinishLoadingStyle() {
        // Kind 0 expects a DayOnMapFragment as the target and any other kind a MapCameraFragment.
        // A target of the other type fails with ClassCastException.
        switch (this.kind) {
            case 0: {
                DayOnMapFragment fragment = (DayOnMapFragment) this.target;
                DayOnMapViewModel dayOnMapViewModel = fragment.viewModel;
                // Each read of viewModel is checked on its own. An uninitialized property throws
                // instead of handing null onward.
                if (dayOnMapViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Observers bound to the view lifecycle are removed first, so a repeated style
                // load replaces them rather than adding a second copy.
                dayOnMapViewModel.trackBounds.removeObservers(fragment.getViewLifecycleOwner());
                DayOnMapViewModel dayOnMapViewModel2 = fragment.viewModel;
                if (dayOnMapViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                dayOnMapViewModel2.dayTrack.removeObservers(fragment.getViewLifecycleOwner());
                // The same edge inset is used on all four sides of the camera bounds.
                int edgeInset = fragment.getResources().getDimensionPixelSize(R.dimen.camera_for_coordinates_edge_inset);
                // The array is final because it is captured by the bounds callback registered
                // below.
                final int[] edgeInsets = {edgeInset, edgeInset, edgeInset, edgeInset};
                DayOnMapViewModel dayOnMapViewModel3 = fragment.viewModel;
                if (dayOnMapViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                LiveData dayTrack = dayOnMapViewModel3.dayTrack;
                LifecycleOwner owner = fragment.getViewLifecycleOwner();
                TaggedCallback taggedCallback = new TaggedCallback(1, fragment);
                // The track observer is registered before the bounds observer, and both callbacks
                // are wrapped with tag 3.
                dayTrack.observe(owner, new ObserverWrapper2(taggedCallback, 3));
                DayOnMapViewModel dayOnMapViewModel4 = fragment.viewModel;
                if (dayOnMapViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                LiveData trackBounds = dayOnMapViewModel4.trackBounds;
                LifecycleOwner owner2 = fragment.getViewLifecycleOwner();
                CallbackBinder uiCallback = new CallbackBinder(fragment, 3, edgeInsets);
                trackBounds.observe(owner2, new ObserverWrapper2(uiCallback, 3));
                return;
            }
            default: {
                MapCameraFragment fragment = (MapCameraFragment) this.target;
                MapLibreMap map = fragment.mapLibreMap;
                // The map field must already be assigned by the time the style finishes loading.
                // Otherwise an uninitialized-property exception is thrown.
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                    throw null;
                }
                Style style = map.getStyle();
                // When the style is null, all setup is skipped and observers from any earlier run
                // stay in place.
                if (style != null) {
                    // Zero duration and delay, with placement transitions off, make style changes
                    // apply at once instead of animating.
                    style.setTransition(new TransitionOptions(0L, 0L, false));
                    // Each source is added only when no source with its id exists yet, so a second
                    // pass through this code does not add the same source again.
                    if (!(style.getSource("user-location-layer-source") != null)) {
                        CustomGeometrySource customGeometrySource = fragment.userSource;
                        if (customGeometrySource == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("userSource");
                            throw null;
                        }
                        style.addSource(customGeometrySource);
                    }
                    if (!(style.getSource("track-path-layer-source") != null)) {
                        CustomGeometrySource customGeometrySource2 = fragment.pathSource;
                        if (customGeometrySource2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pathSource");
                            throw null;
                        }
                        style.addSource(customGeometrySource2);
                    }
                    if (!(style.getSource("start-point-layer-source") != null)) {
                        CustomGeometrySource customGeometrySource3 = fragment.startPointSource;
                        if (customGeometrySource3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startPointSource");
                            throw null;
                        }
                        style.addSource(customGeometrySource3);
                    }
                    MapLibreMap map2 = fragment.mapLibreMap;
                    // Unlike the checked read at the top, these reads skip a listener quietly when
                    // the map is null. The listeners tagged 2, 0 and 1 are requested in that
                    // order.
                    if (map2 != null) {
                        map2.getStyle(new MapEventListener(fragment, 2));
                    }
                    MapLibreMap map3 = fragment.mapLibreMap;
                    if (map3 != null) {
                        map3.getStyle(new MapEventListener(fragment, 0));
                    }
                    MapLibreMap map4 = fragment.mapLibreMap;
                    if (map4 != null) {
                        map4.getStyle(new MapEventListener(fragment, 1));
                    }
                    // Geometry is refreshed only after all three sources are in the style.
                    fragment.updateGeometrySources();
                    ((MapViewModel) fragment.sportViewModelProvider.getValue()).mapState.removeObservers(fragment.getViewLifecycleOwner());
                    // The map state observer removed just above is bound again here, so one
                    // observer stays active per view lifecycle.
                    LiveData mapState = ((MapViewModel) fragment.sportViewModelProvider.getValue()).mapState;
                    LifecycleOwner owner = fragment.getViewLifecycleOwner();
                    MapStateUpdater mapStateUpdater = new MapStateUpdater(fragment, 0);
                    mapState.observe(owner, new ObserverWrapper2(mapStateUpdater, 24));
                    // Each run makes a fresh BooleanRef for the camera-target callback, so it
                    // shares no state with an earlier registration.
                    Ref.BooleanRef booleanHolder = new Ref.BooleanRef();
                    // Camera-target observers from an earlier style load are cleared before the
                    // new callback is bound.
                    fragment.getViewModel().cameraTargets.removeObservers(fragment.getViewLifecycleOwner());
                    fragment.getViewModel().cameraTargets.observe(fragment.getViewLifecycleOwner(), new ObserverWrapper2(new CallbackBinder(fragment, 29, booleanHolder), 24));
                }
                return;
            }
        }
    }
}
