package quanovex.biz.vmsoftlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The rating prompt's launch counter, kept where RatingActivity keeps its answers: the preferences
 * named after the app's package ("rating_show_counter", "rating_is_rated"). Each app launch counts
 * one; the prompt shows on the launch that brings the counter to SHOW_AT_LAUNCH, unless the app
 * was rated. "Remind me later" sets the counter back to 0, so the prompt comes again after as many
 * launches; "No" leaves it past that launch, so it does not come again.
 */
public final class RatingCounter {
    public static final int SHOW_AT_LAUNCH = 5;

    private RatingCounter() {
    }

    /** Counts this launch and starts RatingActivity when the counter says so. */
    public static void onAppLaunched(Activity activity, String appName) {
        String appPackage = activity.getPackageName();
        SharedPreferences preferences = activity.getSharedPreferences(appPackage, 0);
        if (preferences.getBoolean("rating_is_rated", false)) {
            return;
        }
        int counter = preferences.getInt("rating_show_counter", 0) + 1;
        preferences.edit().putInt("rating_show_counter", counter).apply();
        if (counter == SHOW_AT_LAUNCH) {
            Intent intent = new Intent(activity, RatingActivity.class);
            intent.putExtra("com.example.applib.AppName", appName);
            intent.putExtra("com.example.applib.AppPackage", appPackage);
            activity.startActivity(intent);
        }
    }
}
