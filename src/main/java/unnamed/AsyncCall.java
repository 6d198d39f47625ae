/*
 * Runnable that performs one queued call on a worker thread and reports the outcome to a callback.
 * During the run, the thread is named "OkHttp " plus the request URL text, and the old name is
 * restored on every exit. A response goes to onResponse. An IOException goes to onFailure, unless
 * it came from onResponse itself, in which case it is only logged. Any other throwable is wrapped
 * in an IOException for onFailure and then rethrown.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {

    public final GenericAdapter responseCallback;
    /**
     * Counter starting at zero; it is volatile and not final, so a replacement counter is visible
     * to other threads.
     */
    public volatile AtomicInteger callsPerHost;
    public final RealCall n;

    public AsyncCall(RealCall call, GenericAdapter adapter) {
        this.n = call;
        this.responseCallback = adapter;
        this.callsPerHost = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        String threadName = "OkHttp ".concat(((HttpUrl) this.n.m.m).f());
        RealCall call = this.n;
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        currentThread.setName(threadName);
        try {
            call.o.h();
            boolean signalledCallback = false;
            try {
                // The called methods declare no IOException, though they may throw one.
                if (false) {
                    throw (IOException) null;
                }
                CallResponse response = call.g();
                // The flag is set before onResponse runs, so an exception thrown by the callback
                // itself is not reported again as a call failure.
                signalledCallback = true;
                this.responseCallback.onResponse(call, response);
            } catch (IOException e) {
                if (signalledCallback) {
                    // Callback failures are only logged at level 4, with the call's description.
                    PlatformLogger.log(4, "Callback failure for ".concat(RealCall.a(call)), e);
                } else {
                    this.responseCallback.onFailure(call, e);
                }
            } catch (Throwable th) {
                call.d();
                if (!signalledCallback) {
                    // Any non-IO throwable is reported to the callback as an IOException that
                    // carries the original as a suppressed exception, then rethrown.
                    IOException iOException2 = new IOException("canceled due to " + th);
                    ExceptionUtils.addSuppressed(iOException2, th);
                    this.responseCallback.onFailure(call, iOException2);
                }
                throw th;
            } finally {
                // This runs whether the call succeeds, fails or throws.
                call.l.l.p(this);
            }
        } finally {
            currentThread.setName(oldName);
        }
    }
}
