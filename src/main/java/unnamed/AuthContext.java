package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * One class for several roles of the app (R8 merged them); the constructor decides the role.
 * Role "battery optimisation monitor" (AppContainer.elevationSource, constructor
 * (CoroutineScope, Context)): holds the last known BatteryOptimizationState, re-checked by
 * BatteryOptimizationObserver whenever the app goes to the background, and publishes it in
 * {@link #state} for the record screen (J26).
 */
public final class AuthContext {
    /** Scope in which changes are published. */
    public final Object scope;
    /** The system ActivityManager. */
    public final Object activityManager;
    /** The state last checked. */
    public BatteryOptimizationState batteryOptimization;
    /** The published state (MutableStateFlow of BatteryOptimizationState). */
    public final MutableStateFlow state;

    public AuthContext(CoroutineScope scope, Context context) {
        this.scope = scope;
        this.activityManager = context.getSystemService(Context.ACTIVITY_SERVICE);
        this.batteryOptimization = check();
        this.state = StateFlowKt.MutableStateFlow(batteryOptimization);
    }

    /** Reads the restriction from the system; below API 28 there is none. */
    public final BatteryOptimizationState check() {
        if (Build.VERSION.SDK_INT < 28) {
            return BatteryOptimizationState.NOT_OPTIMIZED;
        }
        ActivityManager manager = (ActivityManager) activityManager;
        return manager.isBackgroundRestricted() ? BatteryOptimizationState.OPTIMIZED : BatteryOptimizationState.NOT_OPTIMIZED;
    }
}
