package quanovex.biz.gpstrack.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.AppContainer;
import unnamed.AppCoroutineContext;
import unnamed.AtomicHelper;
import unnamed.BaseEntity;
import unnamed.BatteryOptimizationObserver;
import unnamed.ContentUtils;
import unnamed.DarkModeCheck;
import unnamed.Dispatchers2;
import unnamed.MonitoringGPSService;
import unnamed.ResourceSource;
import unnamed.StringUtils;

public final class GPSTrackApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public final AppCoroutineContext applicationJob = AtomicHelper.createJob();
    /**
     * The scope is built from applicationJob, which onTerminate cancels.
     */
    public final ResourceSource applicationScope = BaseEntity.createScope(ContentUtils.combine(applicationJob, Dispatchers2.main));

    @Override
    public final void onCreate() {
        super.onCreate();

        // This is set first because activities read AppContainer.instance in their own onCreate.
        AppContainer.instance = new AppContainer(this);
        registerActivityLifecycleCallbacks(this);

        BatteryOptimizationObserver batteryOptimizationObserver = new BatteryOptimizationObserver(new WeakReference<>(this));
        MonitoringGPSService.instance.observers.add(batteryOptimizationObserver);

        // The saved night mode is applied before any activity starts, so the first screen already
        // uses it.
        DarkModeCheck.applyMode(this, DarkModeCheck.getSavedMode(this));

        // Create trips directory
        File currentTripDirectory = new File(StringUtils.concat(getFilesDir().getAbsolutePath(),  "/trips"));
        // mkdir does not create parents, so "trips" must exist before "trips/tmp" is created
        // below.
        if (! currentTripDirectory.exists())
            currentTripDirectory.mkdir();

        // Create directory for temporary files
        File tempFileOperationsDirectory = new File(StringUtils.concat(getFilesDir().getAbsolutePath(),  "/trips/tmp"));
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
        // Android does not call onTerminate on real devices, so this cancel cannot be relied on to
        // run.
        applicationJob.cancel(null);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // currentActivity is non-null only while an activity sits between started and paused.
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
