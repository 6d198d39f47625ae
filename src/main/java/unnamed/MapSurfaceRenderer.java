package unnamed;

import android.content.Context;
import android.view.Surface;

import org.maplibre.android.maps.renderer.MapRenderer;

public final class MapSurfaceRenderer extends BaseSyncRequest {
    public final Runnable surfaceCreatedAction;

    public MapSurfaceRenderer(
            Context context,
            GLSurfaceViewWrapper glSurfaceView,
            String string,
            Runnable surfaceCreatedAction) {
        super(context, glSurfaceView, string);
        this.surfaceCreatedAction = surfaceCreatedAction;
        glSurfaceView.setEGLContextFactory(new EglContextFactory());
        glSurfaceView.setEGLWindowSurfaceFactory(new EglWindowSurfaceFactory());
        glSurfaceView.setEGLConfigChooser(new EglConfigChooser(false));
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderingRefreshMode(MapRenderer.a.WHEN_DIRTY);
        glSurfaceView.setPreserveEGLContextOnPause(true);
    }

    @Override
    public final void onSurfaceCreated(Surface surface) {
        this.surfaceCreatedAction.run();
        super.onSurfaceCreated(surface);
    }
}
