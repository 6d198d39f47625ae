package unnamed;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of the record map (MapCameraFragment), by kind: 0 and 2 MapViewModel.mapState
 * (Event(TRUE): centre on the last fix at the saved zoom), 1 TripViewModel.trackState (the track
 * grew: redraw the sources), 3 TripViewModel.layoutState (height of the fields sheet's primary
 * field, by which the sheet folds).
 */
public final class MapStateUpdater implements Function1 {
    public final MapCameraFragment fragment;
    public final int kind;

    public MapStateUpdater(MapCameraFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        MapCameraFragment fragment = this.fragment;
        MapLibreMap map = fragment.mapLibreMap;
        switch (kind) {
            case 1:
                fragment.updateGeometrySources();
                break;
            case 3:
                fragment.mapBottomPadding = value instanceof Integer ? (Integer) value : 0;
                break;
            default: {
                Object content = value instanceof Event ? ((Event) value).getContentIfNotHandled() : null;
                CameraTarget target = fragment.getViewModel().cameraTargets.getValue();
                if (Boolean.TRUE.equals(content) && map != null && target != null) {
                    double bearing = fragment.getViewModel().isKeepMapNorth() ? 0.0 : target.bearing;
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(target.latitude, target.longitude), fragment.getViewModel().getSavedZoom(), -1.0, bearing, null)));
                    fragment.shouldFollowCamera = true;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
