package unnamed;

import android.content.Context;

import org.maplibre.android.maps.renderer.surfaceview.MapLibreSurfaceView;
import org.maplibre.android.maps.renderer.surfaceview.SurfaceViewMapRenderer;

/**
 * Adds nothing to SurfaceViewMapRenderer; it only passes context, method and URL through.
 */
public abstract class BaseSyncRequest extends SurfaceViewMapRenderer {
    public BaseSyncRequest(Context context, MapLibreSurfaceView method, String requestUrl) {
        super(context, method, requestUrl);
    }
}
