package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * StravaAuthActivity's error dialogs (kinds as StravaDialogClickListener): once the dialog is gone,
 * however it was closed, the redirect activity ends.
 */
public final class StravaDialogDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final int kind;

    public StravaDialogDismissListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
