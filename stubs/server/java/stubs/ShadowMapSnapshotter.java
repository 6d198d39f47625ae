// Stands in for MapLibre's native map renderer behind MapSnapshotter (the share image's and share link's map snapshots).
package stubs;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric shadow of MapSnapshotter's native start: the JVM has no map renderer, so a snapshot
 * is an empty map (a plain land-coloured image of the options' size times their pixel ratio),
 * delivered as the native renderer delivers one, through onSnapshotReady (which posts to the main
 * thread, where the snapshotter's overlay and the app's callback run). Registered in
 * src/test/resources/robolectric.properties.
 */
@Implements(value = MapSnapshotter.class, isInAndroidSdk = false)
public class ShadowMapSnapshotter {
    @RealObject
    private MapSnapshotter snapshotter;

    @Implementation
    protected void nativeStart() {
        MapSnapshotter.Options options = ReflectionHelpers.getField(snapshotter, "options");
        int width = Math.max(1, Math.round(options.getWidth() * options.getPixelRatio()));
        int height = Math.max(1, Math.round(options.getHeight() * options.getPixelRatio()));
        Bitmap map = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        map.eraseColor(Color.rgb(242, 239, 233));
        MapSnapshot snapshot = ReflectionHelpers.callConstructor(MapSnapshot.class,
                ClassParameter.from(long.class, 0L), ClassParameter.from(Bitmap.class, map),
                ClassParameter.from(String[].class, new String[0]), ClassParameter.from(boolean.class, false));
        ReflectionHelpers.callInstanceMethod(snapshotter, "onSnapshotReady", ClassParameter.from(MapSnapshot.class, snapshot));
    }
}
