package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Platform helpers of the More screen. */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    /**
     * Whether a service of this app with that class name is running. getRunningServices still
     * lists the caller's own services, which is all this asks about.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
