package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Onboarding page that asks for the permissions one after another (PermissionResultHandler decides
 * each next request): for the Drive sync step the notification permission; otherwise activity
 * recognition, then fine location, then background location. The negative button goes on
 * without them.
 */
public final class PermissionFragment extends BaseFragment {
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(OnboardingPresenter.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));
    public final ActivityResultLauncher activityRecognitionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultHandler(this, 0));
    public final ActivityResultLauncher locationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultHandler(this, 1));
    public final ActivityResultLauncher backgroundLocationLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultHandler(this, 2));
    /** The notification answer (granted or not) only moves the page on. */
    public final ActivityResultLauncher notificationLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> getPermissionViewModel().requestNextPermission());

    public PermissionFragment() {
        super(R.layout.fragment_onboarding_permission);
    }

    public final OnboardingPresenter getPermissionViewModel() {
        return (OnboardingPresenter) viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean notifications = getPermissionViewModel().step == OnBoardingStep.DRIVE_SYNC;
        Button cta = view.findViewById(R.id.buttonCta);
        cta.setOnClickListener(v -> {
            if (notifications) {
                if (Build.VERSION.SDK_INT >= 33) {
                    notificationLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    getPermissionViewModel().requestNextPermission();
                }
            } else if (Build.VERSION.SDK_INT >= 29) {
                activityRecognitionLauncher.launch("android.permission.ACTIVITY_RECOGNITION");
            } else {
                // No runtime activity-recognition permission before API 29: on to location.
                new PermissionResultHandler(this, 0).onActivityResult(Boolean.TRUE);
            }
        });
        Button negative = view.findViewById(R.id.buttonNegative);
        negative.setOnClickListener(v -> getPermissionViewModel().requestNextPermission());
    }

    /** Tells why the permission can only be granted in the settings now. */
    public final void showPermissionDeniedMessage(int messageRes) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.something_went_wrong_title)
                .setMessage(messageRes)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /**
     * Background location: with denied, after repeated denials, the positive button opens the
     * app's settings; otherwise it asks for the permission. The negative button goes on without it.
     */
    public final void showBackgroundLocationDialog(int messageRes, boolean denied) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.background_location_rationale_title)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(denied ? R.string.activity_permissions_open_settings : R.string.activity_permissions_cta_title, (d, w) -> {
                    if (denied) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireContext().getPackageName(), null)));
                        getPermissionViewModel().requestNextPermission();
                    } else {
                        backgroundLocationLauncher.launch("android.permission.ACCESS_BACKGROUND_LOCATION");
                    }
                })
                .setNegativeButton(R.string.activity_permissions_deny_button_text, (d, w) -> getPermissionViewModel().requestNextPermission())
                .show();
    }
}
