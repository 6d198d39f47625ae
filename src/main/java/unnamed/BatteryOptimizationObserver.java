package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import java.lang.ref.WeakReference;

import quanovex.biz.gpstrack.base.GPSTrackApplication;

public final class BatteryOptimizationObserver implements LifecycleObserver2 {
    public final WeakReference activityRef;

    public BatteryOptimizationObserver(WeakReference weakReference) {
        this.activityRef = weakReference;
    }

    @Override
    public final void onStarted(LifecycleOwner lifecycleOwner) {
        AppContainer app = AppContainer.instance;
        if (app != null) {
            app.trackRecorder.update(AppForegroundEvent.INSTANCE);
        } else {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        }
    }

    @Override
    public final void onStopped(LifecycleOwner lifecycleOwner) {
        if ((GPSTrackApplication) this.activityRef.get() == null) {
            return;
        }
        AppContainer app = AppContainer.instance;
        if (app != null) {
            app.trackRecorder.update(AppBackgroundEvent.INSTANCE);
            AuthContext authContext = app.elevationSource;
            BatteryOptimization optimization;
            if (Build.VERSION.SDK_INT < 28) {
                optimization = BatteryOptimization.NOT_OPTIMIZED;
            } else {
                ActivityManager activityManager =
                        (ActivityManager) authContext.activityManager;
                optimization =
                        activityManager.isBackgroundRestricted()
                                ? BatteryOptimization.OPTIMIZED
                                : BatteryOptimization.NOT_OPTIMIZED;
            }
            authContext.batteryOptimization = optimization;
            CoroutineScope coroutineScope = (CoroutineScope) authContext.scope;
            CoroutineLauncher.launch(coroutineScope, null, null, new AuthTask(authContext, null, 1), 3);
        } else {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        }
    }
}
