package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Receives the outcome of the Strava deauthorize (TaskDispatchRunnable case 8, answered by
 * DispatchHolder kind 4) on any thread and shows it on the main thread in the settings screen: the
 * progress dialog closes; once Strava no longer holds a grant (revoked, or no token to revoke) the
 * stored token is dropped and the "access revoked" dialog shows, otherwise the error dialog.
 */
public final class DeauthorizeCallback {
    public final MapTrackingController settings;
    public final SettingsFragment fragment;
    public final Dialog dialog;

    public DeauthorizeCallback(MapTrackingController settings, SettingsFragment fragment, Dialog dialog) {
        this.settings = settings;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void deliver(StravaResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean revoked = result.isSuccess() || result.error == StravaError.TOKEN_NOT_AVAILABLE;
            if (revoked) {
                ((SharedPreferences) settings.preferences).edit().remove(StravaRepository.TOKEN_KEY).apply();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The screen may have gone while the request ran: then there is nothing to show on.
            if (!fragment.isAdded()) {
                return;
            }
            if (revoked) {
                SettingsFragment.showAuthRevokedDialog(fragment);
            } else {
                SettingsFragment.showErrorDialog(fragment);
            }
        });
    }
}
