/*
 * Saves the map zoom after a double tap. onDoubleTap schedules saveZoomLevel 300 ms later on the
 * map view, so the camera is read after the gesture has had time to change it. saveZoomLevel then
 * writes the camera zoom to shared preferences, but only when saving is enabled and the zoom
 * differs from the saved one.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.MotionEvent;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

public final class MapGestureListener2 extends GestureDetector.SimpleOnGestureListener {
    public final MapLibreMap map;
    public final MapView mapView;
    public final TripViewModel prefs;

    public MapGestureListener2(MapView mapview, MapLibreMap map, TripViewModel prefs) {
        super();
        mapview.getClass();
        map.getClass();
        mapView = mapview;
        this.map = map;
        this.prefs = prefs;
    }

    public final void saveZoomLevel() {
        TripViewModel o = this.prefs;
        if (o.isZoomSavingEnabled()) {
            double savedZoom = o.getSavedZoom();
            double zoom = map.getCameraPosition().zoom;
            // Only store when the zoom changed noticeably
            if (!(Math.abs(zoom - savedZoom) < 0.05)) {
                SharedPreferences.Editor editor = ((SharedPreferences) o.settingsStore.preferences).edit();
                editor.putFloat("com.sylevel.gpstrack.preferred.map.zoom.level", (float) zoom);
                editor.apply();
            }
        }
    }

    @Override // android.view.GestureDetector$SimpleOnGestureListener
    public final boolean onDoubleTap(MotionEvent event) {
        event.getClass();
        Runnable postrunnable = this::saveZoomLevel;
        this.mapView.postDelayed(postrunnable, 300L);
        // Returning false leaves the event unconsumed, so the map's own double-tap handling still
        // runs.
        return false;
    }
}
