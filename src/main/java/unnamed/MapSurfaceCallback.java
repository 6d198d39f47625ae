/*
 * Keeps the map view's invalidate task in step with its drawing surface. When the surface is
 * destroyed, the pending task is removed. When a surface is created after the first one, the task
 * is posted again, and initialized tells the first creation apart from later ones.
 */
package unnamed;

import android.view.SurfaceHolder;

import quanovex.biz.gpstrack.controls.MapLibreMapView;

public final class MapSurfaceCallback implements SurfaceHolder.Callback {
    public boolean initialized;
    public final MapLibreMapView mapView;

    public MapSurfaceCallback(MapLibreMapView mapview) {
        super();
        mapView = mapview;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        holder.getClass();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        MapLibreMapView mapview = mapView;
        Runnable runnable = mapview.invalidateTask;
        holder.getClass();
        // The task is re-posted only when the surface is created again
        if (initialized) {
            // Removing before posting keeps at most one copy of the task in the queue.
            mapview.removeCallbacks(runnable);
            mapview.post(runnable);
        }
        initialized = true;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        holder.getClass();
        MapLibreMapView mapview = mapView;
        mapview.removeCallbacks(mapview.invalidateTask);
    }
}
