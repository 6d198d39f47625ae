/*
 * Reports app foreground and background transitions from a lifecycle to the shared AppContainer's
 * track recorder. On start it only posts the foreground event. On stop it posts the background
 * event, records whether the system restricts the app's background work on the container's
 * elevationSource, then launches an AuthTask on that object's coroutine scope. Both callbacks need
 * AppContainer.instance to be set first; otherwise they hand an init message to
 * SessionEventTransformer.throwRuntimeMessage and post nothing.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import quanovex.biz.gpstrack.base.GPSTrackApplication;

public final class BatteryOptimizationObserver implements DefaultLifecycleObserver {
    /**
     * Held weakly so the observer does not keep the application reachable; onStop returns early
     * once the reference has been cleared.
     */
    public final WeakReference activityRef;

    public BatteryOptimizationObserver(WeakReference weakReference) {
        this.activityRef = weakReference;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        AppContainer app = AppContainer.instance;
        if (app != null) {
            app.trackRecorder.postEvent(AppForegroundEvent.INSTANCE);
        } else {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        }
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        if ((GPSTrackApplication) this.activityRef.get() == null) {
            return;
        }
        AppContainer app = AppContainer.instance;
        if (app != null) {
            app.trackRecorder.postEvent(AppBackgroundEvent.INSTANCE);
            AuthContext authContext = app.elevationSource;
            BatteryOptimizationState optimization;
            // ActivityManager.isBackgroundRestricted exists only from API 28, so older devices are
            // always treated as not optimized.
            if (Build.VERSION.SDK_INT < 28) {
                optimization = BatteryOptimizationState.NOT_OPTIMIZED;
            } else {
                ActivityManager activityManager =
                        (ActivityManager) authContext.activityManager;
                optimization =
                        activityManager.isBackgroundRestricted()
                                ? BatteryOptimizationState.OPTIMIZED
                                : BatteryOptimizationState.NOT_OPTIMIZED;
            }
            // Stored before the AuthTask is launched below.
            authContext.batteryOptimization = optimization;
            CoroutineScope coroutineScope = (CoroutineScope) authContext.scope;
            // Launched with default start, so the task is scheduled on the scope and onStop
            // returns without waiting for it.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthTask(authContext, null, 1));
        } else {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        }
    }
}
