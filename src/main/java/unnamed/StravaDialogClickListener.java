package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK of StravaAuthActivity's error dialogs (kind 0: the granted scope lacks activity:write, kind 1:
 * the user denied access): closes the dialog, whose dismiss listener ends the activity.
 */
public final class StravaDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public StravaDialogClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
