/*
 * Hands out an activity's OnBackInvokedDispatcher through one static helper that forwards to
 * Activity.getOnBackInvokedDispatcher.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokedDispatcherCompat
{
    public static OnBackInvokedDispatcher getBackInvokedDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
