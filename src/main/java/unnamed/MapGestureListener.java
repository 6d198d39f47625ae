package unnamed;

import org.maplibre.android.gestures.MoveGestureDetector;
import org.maplibre.android.maps.MapLibreMap;

/**
 * The user moves the record map: the camera stops following the position until the
 * "my location" button is used; at the end of the move the zoom is remembered.
 */
public final class MapGestureListener implements MapLibreMap.OnMoveListener {
    public final MapCameraFragment fragment;

    public MapGestureListener(MapCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMoveBegin(MoveGestureDetector detector) {
        fragment.shouldFollowCamera = false;
    }

    @Override
    public final void onMove(MoveGestureDetector detector) {
    }

    @Override
    public final void onMoveEnd(MoveGestureDetector detector) {
        MapGestureListener2 handler = fragment.gestureHandler;
        if (handler != null) {
            handler.saveZoomLevel();
        }
    }
}
