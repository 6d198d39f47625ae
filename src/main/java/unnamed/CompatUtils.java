/*
 * Static helpers that each forward one call to a platform API and return whatever options or
 * scheduler that call gives back.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class CompatUtils {
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        // Jobs scheduled, listed or cancelled through the returned scheduler stay within this
        // namespace.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void sendBroadcast(Context context, Intent intent, Bundle bundle) {
        // The null permission lets any receiver that matches the intent get it; the bundle carries
        // the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }
}
