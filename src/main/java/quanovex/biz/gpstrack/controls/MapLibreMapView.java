/*
 * Extends the MapLibre map view so that a MapSurfaceCallback is registered on the surface holder
 * when the render view is a SurfaceView. invalidateTask waits for the map through getMapAsync and
 * then asks it to repaint. Both constructor paths build the same three fields. onDestroy undoes
 * the registration before the map itself is torn down.
 */
package quanovex.biz.gpstrack.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapLibreMapOptions;
import org.maplibre.android.maps.MapView;

import unnamed.MapSurfaceCallback;

public final class MapLibreMapView extends MapView {
    /**
     * Null when the render view is not a SurfaceView; in that case no callback is registered and
     * onDestroy skips the removal.
     */
    public final SurfaceHolder surfaceHolder;
    /** Posted when the surface is created again (see MapSurfaceCallback): repaints the map, which the new surface shows blank otherwise. */
    public final Runnable invalidateTask;
    public final MapSurfaceCallback surfaceCallback;
    public MapLibreMapView(Context context) {
        this(context, null, 0);
    }
    public MapLibreMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MapLibreMapView(Context context, AttributeSet attrs, int flags) {
        super(context, attrs, flags);
        View renderView = getRenderView();
        SurfaceView surfaceView = renderView instanceof SurfaceView ? (SurfaceView)renderView : null;
        surfaceHolder = surfaceView != null ? surfaceView.getHolder() : null;
        invalidateTask = () -> getMapAsync(MapLibreMap::triggerRepaint);
        surfaceCallback = new MapSurfaceCallback(this);
        if (surfaceHolder != null)
            surfaceHolder.addCallback(surfaceCallback);
    }
    public MapLibreMapView(Context context, MapLibreMapOptions options) {
        super(context, options);
        View renderView = getRenderView();
        SurfaceView surfaceView = renderView instanceof SurfaceView ? (SurfaceView)renderView : null;
        surfaceHolder = surfaceView != null ? surfaceView.getHolder() : null;
        invalidateTask = () -> getMapAsync(MapLibreMap::triggerRepaint);
        surfaceCallback = new MapSurfaceCallback(this);
        if (surfaceHolder != null)
            surfaceHolder.addCallback(surfaceCallback);
    }

    @Override
    public final void onDestroy() {
        // The surface callback and any pending invalidateTask are removed before super.onDestroy,
        // so no repaint is requested for a map that is being destroyed.
        if (surfaceHolder != null)
            surfaceHolder.removeCallback(surfaceCallback);
        removeCallbacks(invalidateTask);
        super.onDestroy();
    }
}
