// Stands in for MapLibre's native map renderer's camera: its position, fitting bounds, and pixel to coordinate projection; and for the ids of the custom geometry sources it holds.
package stubs;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of NativeMapView's native camera: the JVM has no map renderer, so the view
 * size, the camera that moves keep here, and what the renderer works out from them is worked out
 * as it does it, in Web Mercator with 512 dp world tiles (north up): the camera that shows some
 * bounds (their centre, at the zoom that fits them in the view less the padding) and the
 * coordinates at a point of the view. Registered in src/test/resources/robolectric.properties.
 */
@Implements(className = "org.maplibre.android.maps.NativeMapView", isInAndroidSdk = false)
public class ShadowNativeMapView {
    private int width;
    private int height;
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(0).padding(new double[4]).build();

    @Implementation
    protected void nativeResizeView(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Implementation
    protected CameraPosition nativeGetCameraForLatLngBounds(LatLngBounds bounds, double top, double left, double bottom, double right, double bearing, double pitch) {
        double west = x(bounds.getLonWest());
        double east = x(bounds.getLonEast());
        double north = y(bounds.getLatNorth());
        double south = y(bounds.getLatSouth());
        double scale = Math.min((width - left - right) / Math.max(east - west, 1e-12), (height - top - bottom) / Math.max(south - north, 1e-12));
        double zoom = Math.max(0, Math.min(25.5, Math.log(scale / 512) / Math.log(2)));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - (north + south)))));
        return new CameraPosition.Builder().target(new LatLng(latitude, (bounds.getLonWest() + bounds.getLonEast()) / 2))
                .zoom(zoom).bearing(bearing).tilt(pitch).build();
    }

    @Implementation
    protected void nativeJumpTo(double bearing, double latitude, double longitude, double pitch, double zoom, double[] padding) {
        // -1 (and no padding) keeps the camera's bearing, pitch, zoom (or padding), as the renderer does.
        // The padding comes as top, left, bottom, right in dp and is given back as left, top, right, bottom in px.
        float ratio = org.robolectric.RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        camera = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(zoom == -1 ? camera.zoom : zoom)
                .bearing(bearing == -1 ? camera.bearing : bearing).tilt(pitch == -1 ? camera.tilt : pitch)
                .padding(padding == null ? camera.padding : new double[]{padding[1] * ratio, padding[0] * ratio, padding[3] * ratio, padding[2] * ratio}).build();
    }

    @Implementation
    protected void nativeEaseTo(double bearing, double latitude, double longitude, long duration, double pitch, double zoom, double[] padding, boolean easing) {
        nativeJumpTo(bearing, latitude, longitude, pitch, zoom, padding);
    }

    @Implementation
    protected void nativeFlyTo(double bearing, double latitude, double longitude, long duration, double pitch, double zoom, double[] padding) {
        nativeJumpTo(bearing, latitude, longitude, pitch, zoom, padding);
    }

    @Implementation
    protected CameraPosition nativeGetCameraPosition() {
        return camera;
    }

    @Implementation
    protected LatLng nativeLatLngForPixel(float pixelX, float pixelY) {
        double size = 512 * Math.pow(2, camera.zoom);
        double worldX = x(camera.target.getLongitude()) + (pixelX - width / 2.0) / size;
        double worldY = y(camera.target.getLatitude()) + (pixelY - height / 2.0) / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY)))), worldX * 360 - 180);
    }

    /** The native side of MapLibre's sources: the id a source was made with (getId()). */
    @Implements(className = "org.maplibre.android.style.sources.Source", isInAndroidSdk = false)
    public static class ShadowSource {
        String id;

        @Implementation
        protected String nativeGetId() {
            return id;
        }
    }

    /** A custom geometry source (the app's record map draws through them) made with its id. */
    @Implements(className = "org.maplibre.android.style.sources.CustomGeometrySource", isInAndroidSdk = false)
    public static class ShadowCustomGeometrySource extends ShadowSource {
        @Implementation
        protected void initialize(String id, Object options) {
            this.id = id;
        }
    }

    /** Web Mercator x of a longitude, 0..1 across the world. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y of a latitude, 0 (north) ..1 (south). */
    private static double y(double latitude) {
        double phi = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
    }
}
