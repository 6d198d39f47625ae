/*
 * Runs one activity lifecycle step, resume or pause, at a stored timestamp against an owner
 * component and the helpers reached through its TrackerContext. Kind 0 takes the resume path and
 * every other kind takes the pause path. The two paths share one piece of state,
 * locationLogger.tracker. A pause creates a new tracker and posts it on the service handler with a
 * 2000 ms delay. A later resume removes that posted callback, so a resume inside the window stops
 * it from running. Resume also updates session timing, can request a config and records a
 * heartbeat; pause cancels the session timer when timing is enabled.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zzt;

import java.util.Objects;

public final class ActivityLifecycleTask implements Runnable {
    /**
     * Both constructor branches store the same values, so kind only matters in run. A null owner
     * throws NullPointerException after timestamp is already assigned, which aborts construction.
     */
    public ActivityLifecycleTask(ComponentBase owner, long timestamp, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.timestamp = timestamp;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            default:
                this.timestamp = timestamp;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 is the resume path; any other value, including 1, falls to the default pause
        // path.
        int i = this.kind;
        zzt config;
        ComponentBase owner = this.owner;
        switch (i) {
            case 0:
                // The owner is initialized and checked as running before its context is read. The
                // cast assumes owner.context is a TrackerContext and throws ClassCastException
                // otherwise.
                owner.ensureInitialized();
                owner.ensureRunning();
                TrackerContext context = (TrackerContext) owner.context;
                LoggerField loggerField = context.loggerField;
                TrackerContext.checkLoggerField(loggerField);
                loggerField.detailLogger.logOne("Activity resumed, time", Long.valueOf(this.timestamp));
                // Session bookkeeping runs when timing is enabled or the owner has started. It
                // cancels the session timer and stores the same timestamp as both lastResumeTime
                // and lastSeenTime.
                if (context.settings.isSessionTimingEnabled() || owner.started) {
                    SessionManager sessionManager = owner.sessionManager;
                    sessionManager.ensureInitialized();
                    sessionManager.timer.cancel();
                    sessionManager.lastResumeTime = this.timestamp;
                    sessionManager.lastSeenTime = this.timestamp;
                }
                LocationLogger locationLogger = owner.locationLogger;
                TrackerContext loggerContext = (TrackerContext) locationLogger.context;
                locationLogger.ensureInitialized();
                // The tracker is the runnable posted by the pause path. The reference is not
                // cleared here, so later resumes keep calling removeCallbacks on the same object.
                if (locationLogger.tracker != null) {
                    ComponentBase service = loggerContext.service;
                    TrackerContext.checkComponent(service);
                    service.ensureInitialized();
                    service.ensureRunning();
                    service.handler.removeCallbacks(locationLogger.tracker);
                }
                ComponentBase activeService = loggerContext.service;
                TrackerContext.checkComponent(activeService);
                activeService.ensureInitialized();
                // The service's started flag is cleared on every resume, whether or not a tracker
                // was pending.
                activeService.started = false;
                // The labelled block lets the version check skip only the config request, so the
                // heartbeat step below still runs.
                resumeCheck:
                {
                    if ((Boolean) FlagDefaults.resumeCheckFlag.get(null)) {
                        ServiceHelper helper = loggerContext.helper;
                        TrackerContext.checkComponent(helper);
                        helper.ensureInitialized();
                        helper.checkReady();
                        TrackerContext helperContext = (TrackerContext) helper.context;
                        ServiceClient client = helperContext.getServiceClient();
                        client.ensureInitialized();
                        client.checkReady();
                        // A disconnected client goes straight to the config request. A connected
                        // client reaches it only when its remote version is at or above the
                        // threshold.
                        if (client.isConnected()) {
                            VersionInfo version = ((TrackerContext) client.context).version;
                            TrackerContext.checkVersionInfo(version);
                            // A connected client below version 262300 skips the config request.
                            if (version.getRemoteVersion() < 262300) {
                                break resumeCheck;
                            }
                        }
                        ServiceClient configClient = helperContext.getServiceClient();
                        configClient.ensureInitialized();
                        configClient.checkReady();
                        // The config fetched with true is wrapped in a kind-3 ConfigTask and run
                        // through the same client's execute.
                        config = configClient.fetchConfig(true);
                        configClient.execute(new ConfigTask(configClient, config, 3));
                    }
                }
                HeartbeatTracker heartbeat = owner.heartbeat;
                heartbeat.ensureInitialized();
                TrackerContext heartbeatContext = (TrackerContext) heartbeat.context;
                // A heartbeat is recorded only when the context is enabled. It uses the current
                // wall clock and elapsed realtime at run time, not this task's timestamp.
                if (heartbeatContext.isEnabled()) {
                    AnalyticsTracker tracker = heartbeatContext.sessionConfig;
                    // This getClass call only null-checks sessionConfig before the clocks are
                    // read.
                    tracker.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    heartbeat.record(currentTimeMillis, elapsedRealtime);
                    break;
                }
                break;
            default:
                owner.ensureInitialized();
                owner.ensureRunning();
                TrackerContext pausedContext = (TrackerContext) owner.context;
                LoggerField pausedLoggerField = pausedContext.loggerField;
                TrackerContext.checkLoggerField(pausedLoggerField);
                pausedLoggerField.detailLogger.logOne("Activity paused, time", Long.valueOf(this.timestamp));
                LocationLogger pausedLocationLogger = owner.locationLogger;
                TrackerContext pausedLoggerContext = (TrackerContext) pausedLocationLogger.context;
                pausedLoggerContext.sessionConfig.getClass();
                // Each pause replaces the tracker reference with a new one built from the current
                // wall clock and the pause timestamp.
                pausedLocationLogger.tracker = new TrackingService2(pausedLocationLogger, System.currentTimeMillis(), this.timestamp);
                ComponentBase pausedService = pausedLoggerContext.service;
                TrackerContext.checkComponent(pausedService);
                pausedService.ensureInitialized();
                pausedService.ensureRunning();
                // The 2000 ms delay is the window in which a resume can still remove this tracker.
                pausedService.handler.postDelayed(pausedLocationLogger.tracker, 2000L);
                // Unlike the resume path, this check ignores owner.started and does not call
                // ensureInitialized on the session manager before cancelling its timer.
                if (pausedContext.settings.isSessionTimingEnabled()) {
                    owner.sessionManager.timer.cancel();
                    break;
                }
                break;
        }
    }

    public final ComponentBase owner;

    /**
     * The caller-supplied time. Both paths log it, and only the resume path stores it in the
     * session manager.
     */
    public final long timestamp;
    public final int kind;
}
