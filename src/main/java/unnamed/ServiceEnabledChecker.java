/*
 * Function-reference object for ComponentStateHelper.isServiceEnabled. combine takes a
 * PackageManager and a ComponentName and returns a Boolean. An explicit enabled setting decides
 * the result directly. In the default state the manifest's enabled flag is used, and it is cached
 * per ComponentName in ComponentStateHelper.serviceEnabledCache.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public final class ServiceEnabledChecker extends FunctionRef implements BinaryOperation {
    public static final ServiceEnabledChecker IS_SERVICE_ENABLED = new ServiceEnabledChecker(2, ComponentStateHelper.class, "isServiceEnabled", "isServiceEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);

    public ServiceEnabledChecker(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        PackageManager packageManager = (PackageManager) obj;
        ComponentName componentName = (ComponentName) obj2;
        // The getClass calls throw NullPointerException on a null argument before any lookup.
        packageManager.getClass();
        componentName.getClass();
        String tag = ComponentStateHelper.TAG;
        int enabledSetting = packageManager.getComponentEnabledSetting(componentName);
        boolean enabled = false;
        // Setting 1 gives true, and any other non-zero setting leaves false; only 0 consults the
        // cache and the manifest.
        if (enabledSetting != 0) {
            if (enabledSetting == 1) {
                enabled = true;
            }
        } else {
            // Default state: the manifest decides, cached per component.
            HashMap cache = ComponentStateHelper.serviceEnabledCache;
            Boolean cached;
            synchronized (cache) {
                cached = (Boolean) cache.get(componentName);
            }
            if (cached != null) {
                enabled = cached;
            } else {
                try {
                    ComponentInfo serviceInfo = packageManager.getServiceInfo(componentName, 512);
                    if (serviceInfo != null) {
                        enabled = serviceInfo.enabled;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    WorkLog.get().error(ComponentStateHelper.TAG, componentName.getClassName() + " could not be found in manifest", e);
                }
                // A component missing from the manifest is cached as false, so later calls for
                // that ComponentName reuse false instead of logging the error again.
                HashMap cache2 = ComponentStateHelper.serviceEnabledCache;
                synchronized (cache2) {
                    cache2.put(componentName, enabled);
                }
            }
        }
        return enabled;
    }
}
