package unnamed;

import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * The background-location page's call to action. With the permission already there the page is
 * done; after an earlier "don't ask again" only the settings can grant it (denied message, open
 * settings); when the system asks for a rationale it comes first; otherwise the permission is
 * requested.
 */
public final class PermissionCtaClickListener implements View.OnClickListener {
    public static final String PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    public final OnboardingBackgroundLocationFragment fragment;
    public final int deniedMessageRes;
    public final int rationaleMessageRes;

    public PermissionCtaClickListener(OnboardingBackgroundLocationFragment fragment, int deniedMessageRes, int rationaleMessageRes) {
        this.fragment = fragment;
        this.deniedMessageRes = deniedMessageRes;
        this.rationaleMessageRes = rationaleMessageRes;
    }

    @Override
    public void onClick(View v) {
        if (AndroidCompatHelper.hasBackgroundLocationPermission(fragment.requireContext())) {
            fragment.getViewModel().onPermissionGranted();
        } else if (AndroidCompatHelper.isPermissionPermanentlyDenied(fragment.requireActivity(), PERMISSION)) {
            fragment.showRationaleDialog(fragment.getString(deniedMessageRes), true);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), PERMISSION)) {
            fragment.showRationaleDialog(fragment.getString(rationaleMessageRes), false);
        } else {
            fragment.permissionLauncher.launch(PERMISSION);
        }
    }
}
