package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog buttons of the settings screen. kind 7: after the location provider changed, restart
 * the app now, since the provider is picked once when the app container is built at start-up.
 */
public final class DialogClickCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public DialogClickCallback(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = fragment.requireActivity();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(launch);
        }
        activity.finishAffinity();
        // A new process builds the app container again, with the new provider.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
