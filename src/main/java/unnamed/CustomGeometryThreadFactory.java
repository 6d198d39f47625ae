/*
 * Creates threads named "CustomGeom-<factory id>-<thread number>", where the thread number counts
 * up from 0 within each factory.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.maplibre.android.style.sources.CustomGeometrySource;

public final class CustomGeometryThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger();
    /**
     * Taken once per factory from a counter shared through CustomGeometrySource.f, so each factory
     * instance gets the next id.
     */
    public final int factoryId = CustomGeometrySource.f.getAndIncrement();

    @Override
    public final Thread newThread(Runnable runnable) {
        // Null check: a null runnable throws NullPointerException before any thread is made.
        runnable.getClass();
        // Factory 2's first thread is named "CustomGeom-2-0" and its second "CustomGeom-2-1";
        // Locale.US keeps the digits ASCII.
        return new Thread(runnable, String.format(Locale.US, "%s-%d-%d", Arrays.copyOf(new Object[]{"CustomGeom", Integer.valueOf(this.factoryId), Integer.valueOf(this.threadCounter.getAndIncrement())}, 3)));
    }
}
