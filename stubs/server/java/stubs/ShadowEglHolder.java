// Stands in for the device's GPU (EGL) under MapLibre's texture-mode map views (maplibre_renderTextureMode / textureMode(true)).
package stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.ref.WeakReference;

/**
 * Robolectric shadow of MapLibre's GLTextureViewRenderThread.EGLHolder: the JVM has no EGL, so no
 * display, context or surface is ever made. The render thread then waits for a surface that never
 * comes (a TextureView gets none here) and ends when the map view is destroyed, as on a device
 * whose map is never shown. Registered in src/test/resources/robolectric.properties.
 */
@Implements(className = "org.maplibre.android.maps.renderer.textureview.GLTextureViewRenderThread$EGLHolder", isInAndroidSdk = false)
public class ShadowEglHolder {
    @Implementation
    protected void __constructor__(WeakReference<?> textureView, boolean translucentSurface) {
    }

    @Implementation
    protected void prepare() {
    }

    @Implementation
    protected javax.microedition.khronos.opengles.GL10 createGL() {
        return null;
    }

    @Implementation
    protected boolean createSurface() {
        return false;
    }

    @Implementation
    protected boolean makeCurrent() {
        return false;
    }

    @Implementation
    protected int swap() {
        return 0;
    }

    @Implementation
    protected void cleanup() {
    }
}
