package unnamed;

import org.maplibre.android.maps.MapLibreMap;

import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;

/**
 * Camera listener of the map screens. Kinds 0 and 1 reload a full-screen map's track for the
 * visible area whenever the camera comes to rest: 0 the lap map (LapDetailsMapActivity with its
 * presenter), 1 the trip map (ActivityMapFragment with its map data). Kind 2 is the record map
 * (MapCameraFragment): a move the user starts stops the camera following the position, and the
 * geometry sources are refreshed when the camera rests.
 */
public final class CameraListener implements MapLibreMap.OnCameraIdleListener, MapLibreMap.OnCameraMoveStartedListener {
    public final Object screen;
    public final int kind;
    public final Object data;

    public CameraListener(Object screen, int kind, Object data) {
        this.screen = screen;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onCameraIdle() {
        switch (this.kind) {
            case 2:
                ((MapCameraFragment) this.screen).updateGeometrySources();
                return;
            case 0: {
                LapDetailsMapActivity activity = (LapDetailsMapActivity) this.screen;
                MapLibreMap map = activity.mapLibreMap;
                if (map != null) {
                    ((LapDetailsMapPresenter) this.data).loadArea(map.getProjection().getVisibleRegion().latLngBounds, map.getCameraPosition().zoom);
                }
                return;
            }
            default: {
                ActivityMapFragment fragment = (ActivityMapFragment) this.screen;
                MapLibreMap map = fragment.map;
                if (map != null && fragment.viewModel != null) {
                    fragment.viewModel.loadArea((ActivityMapViewData) this.data, map.getProjection().getVisibleRegion().latLngBounds, map.getCameraPosition().zoom);
                }
                return;
            }
        }
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        if (this.kind == 2 && reason == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
            ((MapCameraFragment) this.screen).shouldFollowCamera = false;
        }
    }
}
