/*
 * Pairs a scheduler object with a Looper. MAIN is a shared instance bound to the main thread's
 * looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadHandler {
    public static final MainThreadHandler MAIN = new MainThreadHandler(new GeoMath(23), Looper.getMainLooper());
    public final GeoMath scheduler;
    public final Looper looper;

    public MainThreadHandler(GeoMath geoMath, Looper looper) {
        this.scheduler = geoMath;
        this.looper = looper;
    }
}
