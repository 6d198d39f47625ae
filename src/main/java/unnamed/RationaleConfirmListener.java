package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Positive button of the background-location rationale: with openSettings the app's system
 * settings open (the page checks again on resume), otherwise the permission is requested.
 */
public final class RationaleConfirmListener implements DialogInterface.OnClickListener {
    public final boolean openSettings;
    public final OnboardingBackgroundLocationFragment fragment;
    public final int kind;

    public RationaleConfirmListener(boolean openSettings, OnboardingBackgroundLocationFragment fragment, int kind) {
        this.openSettings = openSettings;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (openSettings) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
            fragment.startActivity(intent);
        } else {
            fragment.permissionLauncher.launch(PermissionCtaClickListener.PERMISSION);
        }
    }
}
