/*
 * Runs process-wide setup. onCreate creates the shared AppContainer, registers this object for
 * activity lifecycle callbacks, attaches a battery optimization observer to the process lifecycle
 * and applies the saved dark mode. It also makes the trips, trips/tmp and backup folders under the
 * app's files directory. The lifecycle callbacks keep currentActivity pointing at the started
 * activity until that activity pauses. applicationScope runs on the main dispatcher under a
 * supervisor job, which onTerminate cancels.
 */
package quanovex.biz.gpstrack.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.File;
import java.lang.ref.WeakReference;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.AppContainer;
import unnamed.BatteryOptimizationObserver;
import unnamed.DarkModeCheck;
import unnamed.StringUtils;

public final class GPSTrackApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onActivityStarted and cleared in onActivityPaused, so it is null between a pause and
     * the next start.
     */
    public Activity currentActivity;
    public final CompletableJob applicationJob = SupervisorKt.SupervisorJob(null);
    /**
     * Under a supervisor job, one failing child coroutine does not cancel its siblings; cancelling
     * applicationJob stops them all.
     */
    public final CoroutineScope applicationScope = CoroutineScopeKt.CoroutineScope(applicationJob.plus(Dispatchers.getMain()));

    @Override
    public final void onCreate() {
        super.onCreate();

        // This must come first, because AboutAppActivity reads AppContainer.instance and stops
        // with a runtime message when it is null.
        AppContainer.instance = new AppContainer(this);
        registerActivityLifecycleCallbacks(this);

        BatteryOptimizationObserver batteryOptimizationObserver = new BatteryOptimizationObserver(new WeakReference<>(this));
        ProcessLifecycleOwner.get().getLifecycle().addObserver(batteryOptimizationObserver);

        DarkModeCheck.applyMode(this, DarkModeCheck.getSavedMode(this));

        // Create trips directory
        File currentTripDirectory = new File(StringUtils.concat(getFilesDir().getAbsolutePath(),  "/trips"));
        if (! currentTripDirectory.exists())
            currentTripDirectory.mkdir();

        // Create directory for temporary files
        File tempFileOperationsDirectory = new File(StringUtils.concat(getFilesDir().getAbsolutePath(),  "/trips/tmp"));
        // mkdir creates one level only, so this step relies on the trips folder having been
        // created just above.
        if (! tempFileOperationsDirectory.exists())
            tempFileOperationsDirectory.mkdir();

        // Create backup directory
        File backupDirectory = new File(StringUtils.concat(getFilesDir().getAbsolutePath(), "/backup"));
        if (! backupDirectory.exists())
            backupDirectory.mkdir();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // Cancels every coroutine still running in applicationScope.
        applicationJob.cancel(null);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        currentActivity = null;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
