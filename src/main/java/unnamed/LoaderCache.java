package unnamed;

import android.util.LruCache;

/**
 * The app-wide in-memory cache of loaded objects (AppContainer.getLoaderCache): at most maxSize
 * entries, least recently used dropped first. TrackingService holds it while it runs.
 */
public final class LoaderCache extends LruCache<String, Object> {
    public static LoaderCache instance;

    public LoaderCache(int maxSize) {
        super(maxSize);
    }
}
