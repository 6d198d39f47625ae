/*
 * Receives a Boolean permission result from an activity result launcher and moves a
 * PermissionFragment on to its next permission step. The kind chosen at construction decides which
 * request the result answers, and each branch either launches another request, shows a denial
 * message or dialog, or calls requestNextPermission on the fragment's view model. Background
 * location denials are counted in shared preferences, and that count picks the dialog shown later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;

import com.sylevel.vmfit.R;

public final class PermissionResultHandler implements ActivityResultCallback {
    public final int kind;
    public final PermissionFragment fragment;

    public PermissionResultHandler(PermissionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        PermissionFragment fragment = this.fragment;
        // The result is unboxed below, so a null result would throw NullPointerException.
        Boolean granted = (Boolean) result;
        switch (kind) {
            case 0:
                if (granted) {
                    // Granted: a fine-location request follows unless fine location is still
                    // missing and permanently denied, in which case only the denied message is
                    // shown and the chain is not advanced here.
                    if (!AndroidCompatHelper.hasFineLocationPermission((Context)fragment.getPermissionViewModel().permissionStore.context) && AndroidCompatHelper.isPermissionPermanentlyDenied(fragment.requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                        fragment.showPermissionDeniedMessage(R.string.fragment_location_permission_location_denied_message);
                        break;
                    } else {
                        fragment.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                    }
                } else {
                    // Denied: the activity recognition preference is marked and the chain moves
                    // on.
                    AndroidCompatHelper.markPreferenceSet(fragment.requireContext(), "android.permission.ACTIVITY_RECOGNITION");
                    fragment.getPermissionViewModel().requestNextPermission();
                }

                break;
            case 1:
                if (granted) {
                    // Two or more recorded background denials show the denied dialog with the true
                    // flag; fewer show the rationale dialog; if background location is already
                    // held the chain moves on.
                    if (!AndroidCompatHelper.hasBackgroundLocationPermission((Context)fragment.getPermissionViewModel().permissionStore.context) && 
                            ((SharedPreferences)fragment.getPermissionViewModel().permissionStore.preferences).
                            getInt("com.sylevel.gpstrack.background.location.deny.count", 0) >= 2) {
                        fragment.showBackgroundLocationDialog(R.string.background_location_permission_denied_message, true);
                    } else if (!AndroidCompatHelper.hasBackgroundLocationPermission((Context)fragment.getPermissionViewModel().permissionStore.context)) {
                        fragment.showBackgroundLocationDialog(R.string.background_location_rationale_message, false);
                    } else {
                        fragment.getPermissionViewModel().requestNextPermission();
                    }
                } else {
                    AndroidCompatHelper.markPreferenceSet(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION");
                    fragment.getPermissionViewModel().requestNextPermission();
                }
                break;
            default:
                if (granted) {
                    fragment.getPermissionViewModel().requestNextPermission();
                } else {
                    // Count background location denials
                    var prefsHolder = fragment.getPermissionViewModel().permissionStore;
                    // Adds one to the stored count, starting from 0 when absent; with 1 stored,
                    // this denial writes 2, so the next kind 1 grant without background location
                    // shows the denied dialog.
                    int count = ((SharedPreferences)prefsHolder.preferences).getInt("com.sylevel.gpstrack.background.location.deny.count", 0) + 1;
                    var editor = ((SharedPreferences)prefsHolder.preferences).edit();
                    editor.putInt("com.sylevel.gpstrack.background.location.deny.count", count);
                    // apply writes the preference asynchronously and does not block the result
                    // callback.
                    editor.apply();
                    fragment.getPermissionViewModel().requestNextPermission();
                }
        }
    }
}
