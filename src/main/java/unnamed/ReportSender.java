/*
 * Sends crash reports at the highest priority through a transport manager and keeps a level from 0
 * to 100 that rises while the bounded work queue is full and falls while it is not. Settings fix
 * the capacity, refill rate and interval; the capacity, cast to int, sizes the queue behind a
 * single-thread executor.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportSender {
    public final ThreadPoolExecutor executor;
    public final ArrayBlockingQueue queue;
    public final double capacity;
    public final double refillRate;
    public final long refillIntervalMillis;
    public final int queueCapacity;
    /**
     * Level stays within 0 to 100 and changes only in whole refill intervals inside
     * availableTokens.
     */
    public int level;
    /**
     * Wall-clock time of the last level change; 0 until availableTokens first runs.
     */
    public long lastUpdateMillis;
    public final HttpTransportOptions transportOptions;
    public final TripSyncManager syncManager;
    public final long startTimeMillis;

    public ReportSender(TripSyncManager dataTransport, ReportSettings settings, HttpTransportOptions retryConfig) {
        double lo = settings.capacity;
        double f = settings.refillRate;
        long sleepDurationMillis = settings.refillIntervalSeconds * 1000L;
        this.capacity = lo;
        this.refillRate = f;
        this.refillIntervalMillis = sleepDurationMillis;
        this.syncManager = dataTransport;
        this.transportOptions = retryConfig;
        this.startTimeMillis = SystemClock.elapsedRealtime();
        this.queueCapacity = (int) capacity;
        // ArrayBlockingQueue rejects a capacity below 1, so settings.capacity must be at least 1;
        // a capacity of 10.7 gives 10 slots.
        this.queue = new ArrayBlockingQueue(queueCapacity);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.level = 0;
        this.lastUpdateMillis = 0L;
    }

    public final int availableTokens() {
        if (this.lastUpdateMillis == 0L) {
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        long millis = System.currentTimeMillis();
        long delta = millis - this.lastUpdateMillis;
        // refillIntervalMillis must be positive, or this division throws. Example: with a 1000 ms
        // interval and 3500 ms since the last change, 3 intervals have elapsed.
        int intervalsElapsed = (int) (delta / this.refillIntervalMillis);
        int queueSize = this.queue.size();
        int newLevel = this.level;
        // A full queue raises the level by the elapsed intervals, capped at 100; otherwise it
        // drops toward 0. Example: level 98, queue full, 3 intervals gives 100.
        if (queueSize == this.queueCapacity) {
            newLevel = Math.min(100, newLevel + intervalsElapsed);
        } else {
            newLevel = Math.max(0, newLevel - intervalsElapsed);
        }
        // The timestamp moves only when the level changes, so partial intervals keep adding up
        // across calls.
        if (this.level != newLevel) {
            this.level = newLevel;
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        return newLevel;
    }

    /**
     * Sends a report through the data transport at the highest priority.
     *
     * @param report the report to send.
     * @param listener notified through the callback once the report is handled.
     */
    public final void sendReport(ResultValue report, ResultListener4 listener) {
        String toString = "Sending report through Google DataTransport: " + report.identifier;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) { Log.d("FirebaseCrashlytics", toString, null); }

        // True only within the first 2000 ms after construction; handed to the callback adapter.
        boolean enqueueTest = SystemClock.elapsedRealtime() - this.startTimeMillis < 2000L;

        CrashReport report2 = report.crashReport;

        TransportEvent wrapper = new TransportEvent(report2, Priority.HIGHEST);
        AwaitingResultCallback callbackAdapter = new AwaitingResultCallback(this, listener, enqueueTest, report);
        TripSyncManager facade = this.syncManager;
        facade.transformImage(wrapper, callbackAdapter);
    }
}
