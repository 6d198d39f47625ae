package unnamed;

import com.sylevel.vmfit.R;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.TransitionOptions;
import org.maplibre.android.style.sources.CustomGeometrySource;

/**
 * Runs one of two setup routines chosen by kind: 0 treats the target as a DayOnMapFragment, and
 * any other value as a MapCameraFragment. A kind that does not match the target's class fails the
 * cast.
 */
public final class MapSetupTask implements Task {
    public final int kind;
    public final BaseFragment target;

    public MapSetupTask(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.target = baseFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DayOnMapFragment fragment = (DayOnMapFragment) this.target;
                DayOnMapViewModel dayOnMapViewModel = fragment.viewModel;
                if (dayOnMapViewModel == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                // Old observers are removed before new ones are added, so running the task again
                // leaves only one callback each on dayTrack and trackBounds.
                dayOnMapViewModel.trackBounds.removeObservers(fragment);
                DayOnMapViewModel dayOnMapViewModel2 = fragment.viewModel;
                if (dayOnMapViewModel2 == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                dayOnMapViewModel2.dayTrack.removeObservers(fragment);
                // The same edge inset is used on all four sides of the camera bounds.
                int edgeInset = fragment.getResources().getDimensionPixelSize(R.dimen.camera_for_coordinates_edge_inset);
                final int[] edgeInsets = {edgeInset, edgeInset, edgeInset, edgeInset};
                DayOnMapViewModel dayOnMapViewModel3 = fragment.viewModel;
                if (dayOnMapViewModel3 == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                BaseHolder dayTrack = dayOnMapViewModel3.dayTrack;
                LifecycleOwner2 owner = fragment.getViewLifecycleOwner();
                TaggedCallback taggedCallback = new TaggedCallback(1, fragment);
                dayTrack.observe(owner, new ObserverWrapper(taggedCallback, 3));
                DayOnMapViewModel dayOnMapViewModel4 = fragment.viewModel;
                if (dayOnMapViewModel4 == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                BaseHolder trackBounds = dayOnMapViewModel4.trackBounds;
                LifecycleOwner2 owner2 = fragment.getViewLifecycleOwner();
                // The callback keeps the inset array it is given, so the bounds it handles are
                // padded equally on every side.
                UiCallback uiCallback = new UiCallback(fragment, 3, edgeInsets);
                trackBounds.observe(owner2, new ObserverWrapper(uiCallback, 3));
                return;
            }
            default: {
                MapCameraFragment fragment = (MapCameraFragment) this.target;
                MapLibreMap map = fragment.mapLibreMap;
                if (map == null) {
                    SpeedUtils.throwUninitialized("mapLibreMap");
                    throw null;
                }
                Style style = map.getStyle();
                // Everything below needs a loaded style. While getStyle returns null, nothing is
                // registered and the task does nothing.
                if (style != null) {
                    // Zero duration and zero delay make later style changes apply at once, without
                    // animation.
                    style.setTransition(new TransitionOptions(0L, 0L, false));
                    // The three ids are checked separately, so a style that already has some of
                    // them still gets the rest, and none is handed over twice.
                    if (!(style.f("user-location-layer-source") != null)) {
                        CustomGeometrySource customGeometrySource = fragment.userSource;
                        if (customGeometrySource == null) {
                            SpeedUtils.throwUninitialized("userSource");
                            throw null;
                        }
                        style.c(customGeometrySource);
                    }
                    if (!(style.f("track-path-layer-source") != null)) {
                        CustomGeometrySource customGeometrySource2 = fragment.pathSource;
                        if (customGeometrySource2 == null) {
                            SpeedUtils.throwUninitialized("pathSource");
                            throw null;
                        }
                        style.c(customGeometrySource2);
                    }
                    if (!(style.f("start-point-layer-source") != null)) {
                        CustomGeometrySource customGeometrySource3 = fragment.startPointSource;
                        if (customGeometrySource3 == null) {
                            SpeedUtils.throwUninitialized("startPointSource");
                            throw null;
                        }
                        style.c(customGeometrySource3);
                    }
                    // mapLibreMap is read again before each listener call. A null here skips that
                    // listener, while the null check above throws.
                    MapLibreMap map2 = fragment.mapLibreMap;
                    if (map2 != null) {
                        map2.c(new MapEventListener(fragment, 2));
                    }
                    MapLibreMap map3 = fragment.mapLibreMap;
                    if (map3 != null) {
                        map3.c(new MapEventListener(fragment, 0));
                    }
                    MapLibreMap map4 = fragment.mapLibreMap;
                    if (map4 != null) {
                        map4.c(new MapEventListener(fragment, 1));
                    }
                    fragment.updateGeometrySources();
                    // Removing by the view lifecycle owner before observing again keeps one
                    // mapState observer per view lifecycle across repeated runs.
                    fragment.getMapViewModel().mapState.removeObservers(fragment.getViewLifecycleOwner());
                    BaseHolder mapState = fragment.getMapViewModel().mapState;
                    LifecycleOwner2 owner = fragment.getViewLifecycleOwner();
                    MapStateUpdater mapStateUpdater = new MapStateUpdater(fragment, 0);
                    mapState.observe(owner, new ObserverWrapper(mapStateUpdater, 24));
                    // Each run makes a fresh BooleanHolder for the trackState callback, so it
                    // shares no state with an earlier registration.
                    BooleanHolder booleanHolder = new BooleanHolder();
                    fragment.getMapViewModel().trackState.removeObservers(fragment.getViewLifecycleOwner());
                    fragment.getMapViewModel().trackState.observe(fragment.getViewLifecycleOwner(), new ObserverWrapper(new UiCallback(fragment, 29, booleanHolder), 24));
                }
                return;
            }
        }
    }
}
