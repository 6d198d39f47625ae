/*
 * Keeps a volatile closed flag, a TabIndicatorHelper, and an insertion-ordered map and set. It
 * also offers a helper that closes a resource, ignoring null, and logs any exception instead of
 * throwing it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceHolder {
    public volatile boolean isClosed;
    public final TabIndicatorHelper cache = new TabIndicatorHelper(5);
    public final LinkedHashMap entries = new LinkedHashMap();
    public final LinkedHashSet members = new LinkedHashSet();

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                HashUtil.i(closeable);
            } catch (Exception e) {
                AppLog.g(e);
            }
        }
    }
}
