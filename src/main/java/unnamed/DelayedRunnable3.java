/*
 * A delayed task whose run method does one of five pieces of measurement work, chosen by kind, on
 * the stored target cast to the matching type. Kind 0 dispatches, and 1 records engagement and the
 * last active time. Kind 2 hands a client upload to the worker scheduler, 3 starts an upload, and
 * any other kind announces the next sGTM batch to its app by broadcast. If the target's type does
 * not match the kind, the cast throws ClassCastException.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zznm;

import java.util.List;

public final class DelayedRunnable3 extends DelayedTask {
    // Selects which component's delayed work this runnable performs
    public final int kind;
    public final Object target;

    public DelayedRunnable3(Object target, MeasurementContext context, int kind) {
        super(context);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Dispatcher) obj).dispatch();
                return;
            case 1:
                EngagementTracker tracker = (EngagementTracker) obj;
                tracker.checkOnWorkerThread();
                AnalyticsService trackerService = (AnalyticsService) tracker.service;
                // getClass forces a NullPointerException if the clock is missing, before the
                // elapsed time is read.
                trackerService.clock.getClass();
                tracker.recordEngagement(false, false, SystemClock.elapsedRealtime());
                MeasurementPreferences preferences = trackerService.preferences;
                // The preferences must be initialized before writing. The active time is stored
                // after the engagement is recorded, using a second clock reading.
                AnalyticsService.requireInitialized(preferences);
                trackerService.clock.getClass();
                preferences.setLastActiveTime(SystemClock.elapsedRealtime());
                return;
            case 2:
                ServiceComponent uploadScheduler = (ClientUploadScheduler) obj;
                uploadScheduler.getLog().debug.log("[sgtm] Starting client upload from DelayedRunnable");
                WorkerScheduler scheduler = ((AnalyticsService) uploadScheduler.service).scheduler;
                AnalyticsService.requireActive(scheduler);
                // The upload itself runs later on the worker, as a ScheduledRunnable of kind 1
                // that wraps this task. The scheduler must be active first.
                scheduler.runOnWorker(new ScheduledRunnable(1, this));
                return;
            case 3:
                UploadController uploadController = (UploadController) obj;
                uploadController.verifyWorkerThread();
                uploadController.getLog().debug.log("Starting upload from DelayedRunnable");
                uploadController.uploader.startUpload();
                return;
            default:
                PointCollector pointCollector = (PointCollector) obj;
                pointCollector.getScheduler().assertOnWorkerThread();
                EventStore eventStore = pointCollector.eventStore;
                PointCollector.checkComponent(eventStore);
                List batches = eventStore.queryBatches(null, zznm.t(UploadType.SGTM_CLIENT), 1);
                // With no batch there is nothing to send, but the next batch is still scheduled
                // below.
                if (!batches.isEmpty()) {
                    String appId = ((UploadBatch) batches.get(0)).appId;
                    pointCollector.getLog().debug.log("[sgtm] Processing next sGTM batch for app", appId);
                    pointCollector.getClock().getClass();
                    pointCollector.lastBatchTime = SystemClock.elapsedRealtime();
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    intent.setPackage(appId);
                    Context context = pointCollector.app.context;
                    // Below API 34 this is a plain broadcast to the batch's app package. From 34
                    // on it carries BroadcastOptions prepared by CompatUtils.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        CompatUtils.sendBroadcastWithOptions(context, intent, CompatUtils.enableShareIdentity(BroadcastOptions.makeBasic()).toBundle());
                    }
                }
                pointCollector.scheduleNextBatch();
                return;
        }
    }
}
