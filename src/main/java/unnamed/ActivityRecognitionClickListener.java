/*
 * Turns a click into one of two actions chosen by mode. Mode 0 requests the activity recognition
 * permission, or shows a message instead when the permission is refused and the user can no longer
 * be asked. Any other mode passes the click to the view model's secondary button handler.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylevel.vmfit.R;

public final class ActivityRecognitionClickListener implements View.OnClickListener {
    public final int mode;
    public final SmartTrackingFragment fragment;

    public ActivityRecognitionClickListener(SmartTrackingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.fragment.getViewModel().contextHolder.context;
                // From API 29 activity recognition is a runtime permission. A check result other
                // than 0 (PERMISSION_GRANTED), together with a permanent denial, shows a message
                // and skips the request.
                if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION") != 0 && AndroidCompatHelper.isPermissionPermanentlyDenied(this.fragment.requireActivity(), "android.permission.ACTIVITY_RECOGNITION")) {
                    this.fragment.showMessage(R.string.fragment_smart_tracking_activity_recognition_denied_message);
                    return;
                }
                // This is reached below API 29, or when the permission is granted or can still be
                // asked for.
                this.fragment.permissionLauncher.launch("android.permission.ACTIVITY_RECOGNITION");
                return;
            default:
                this.fragment.getViewModel().onSecondaryButtonClicked();
                return;
        }
    }
}
