/*
 * Map renderer for a MapLibre GL surface view. It wires the view's EGL context, window surface and
 * config factories, installs itself as the renderer, and redraws only when the view is marked
 * dirty. The EGL context is kept across pauses. When a surface is created, the supplied action
 * runs first and the base renderer then handles the surface.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;

import org.maplibre.android.maps.renderer.MapRenderer;
import org.maplibre.android.maps.renderer.egl.EGLConfigChooser;
import org.maplibre.android.maps.renderer.egl.EGLContextFactory;
import org.maplibre.android.maps.renderer.egl.EGLWindowSurfaceFactory;
import org.maplibre.android.maps.renderer.surfaceview.MapLibreGLSurfaceView;
import org.maplibre.android.maps.renderer.surfaceview.SurfaceViewMapRenderer;

public final class MapSurfaceRenderer extends SurfaceViewMapRenderer {
    public final Runnable surfaceCreatedAction;

    public MapSurfaceRenderer(
            Context context,
            MapLibreGLSurfaceView glSurfaceView,
            String string,
            Runnable surfaceCreatedAction) {
        super(context, glSurfaceView, string);
        this.surfaceCreatedAction = surfaceCreatedAction;
        glSurfaceView.setEGLContextFactory(new EGLContextFactory());
        glSurfaceView.setEGLWindowSurfaceFactory(new EGLWindowSurfaceFactory());
        glSurfaceView.setEGLConfigChooser(new EGLConfigChooser(false));
        // Set after the EGL factories and the config chooser, which GLSurfaceView-style views
        // expect to be configured before a renderer is attached.
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderingRefreshMode(MapRenderer.RenderingRefreshMode.WHEN_DIRTY);
        glSurfaceView.setPreserveEGLContextOnPause(true);
    }

    @Override
    public final void onSurfaceCreated(Surface surface) {
        // Runs before the base class sees the new surface, so any setup the action does is in
        // place first.
        this.surfaceCreatedAction.run();
        super.onSurfaceCreated(surface);
    }
}
