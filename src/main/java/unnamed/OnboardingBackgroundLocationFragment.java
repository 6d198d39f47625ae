/*
 * Drives the background location permission step of onboarding, in one of two variants picked by a
 * step index in the arguments. onViewCreated binds both description lines and both buttons, fills
 * their text for the step, and gives the CTA listener the denied and rationale message ids.
 * showRationaleDialog sets permissionCheckPending when it offers to open settings; the next
 * onResume clears the flag, checks the permission through the view model's context, and either
 * reports the grant to the view model or shows a dialog naming the system's background option. The
 * flag is saved in instance state, so a recreated fragment still runs the check.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OnboardingBackgroundLocationFragment extends BaseFragment {
    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the fragment is started.
     */
    public final ActivityResultLauncher permissionLauncher;
    public TextView descriptionLine1View;
    public TextView descriptionLine2View;
    public Button negativeButton;
    /**
     * Resolved on first getValue, through getViewModel.
     */
    public final Lazy viewModel;
    /**
     * True while a return to this screen should re-check the background permission.
     */
    public boolean permissionCheckPending;

    public OnboardingBackgroundLocationFragment() {
        super(R.layout.fragment_onboarding_background_location_permission);
        ActivityResultContracts.RequestPermission objContractInput = new ActivityResultContracts.RequestPermission();
        permissionLauncher = registerForActivityResult(objContractInput, new OnClickAction(0, this));

        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(OnboardingPresenter.class),
                new ViewModelProducer(this, 0),
                new ViewModelProducer(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (permissionCheckPending) {
            // Cleared before checking, so a later resume does not check or show the dialog again.
            permissionCheckPending = false;
            if (!AndroidCompatHelper.hasBackgroundLocationPermission((Context) getViewModel().contextProvider.context)) {
                showPermissionDeniedDialog();
                return;
            }

            getViewModel().onPermissionGranted();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Same key onViewCreated reads back when the fragment is recreated.
        bundle.putBoolean("on_resume_permission_check", permissionCheckPending);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // -1 means the argument is absent; any other value indexes OnBoardingStep's entries,
            // and an index out of range throws.
            int i = bundle.getInt("com.sylevel.gpstrack.onboarding.for", -1);
            if (i != -1) {
                OnBoardingStep thisOnboardingStep = OnBoardingStep.getEntries().get(i);
                if (savedInstanceState != null) {
                    permissionCheckPending = savedInstanceState.getBoolean("on_resume_permission_check", false);
                }

                View childAt = view.findViewById(R.id.textViewDescriptionLine1);
                childAt.getClass();
                descriptionLine1View = (TextView) childAt;
                View textViewDescriptionLine2 = view.findViewById(R.id.textViewDescriptionLine2);
                textViewDescriptionLine2.getClass();
                descriptionLine2View = (TextView) textViewDescriptionLine2;
                // TRACKING uses the fragment_ rationale and denied strings; every other step uses
                // the wear strings.
                int i4 = thisOnboardingStep == OnBoardingStep.TRACKING ? R.string.fragment_background_location_rationale_message : R.string.background_location_wear_location_rationale_message;
                int i5 = thisOnboardingStep == OnBoardingStep.TRACKING ? R.string.fragment_background_location_permission_denied_message : R.string.background_location_wear_permission_denied_message;
                View buttonCta = view.findViewById(R.id.buttonCta);
                buttonCta.getClass();
                ((Button) buttonCta).setOnClickListener(new PermissionCtaClickListener(this, i5, i4));

                View buttonNegative = view.findViewById(R.id.buttonNegative);
                buttonNegative.getClass();
                negativeButton = (Button) buttonNegative;
                negativeButton.setOnClickListener(new ClickHandler(2, this));

                // TRACKING shows the negative button and WEAR hides it; other steps keep the
                // layout's text and visibility.
                switch (thisOnboardingStep) {
                    case TRACKING:
                        TextView descriptionLine1 = descriptionLine1View;
                        if (descriptionLine1 != null) {
                            descriptionLine1.setText(R.string.fragment_background_location_permission_description_line1);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine1");
                            throw null;
                        }

                        TextView descriptionLine2 = descriptionLine2View;
                        if (descriptionLine2 != null) {
                            descriptionLine2.setText(R.string.fragment_background_location_permission_description_line2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine2");
                            throw null;
                        }


                        View negButton = negativeButton;
                        if (negButton != null) {
                            negButton.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonNegative");
                            throw null;
                        }

                        break;
                    case WEAR:
                        TextView descriptionLine1_2 = descriptionLine1View;
                        if (descriptionLine1_2 != null) {
                            descriptionLine1_2.setText(R.string.background_location_wear_permission_description_line1);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine1");
                            throw null;
                        }

                        TextView descriptionLine2_2 = descriptionLine2View;
                        if (descriptionLine2_2 != null) {
                            descriptionLine2_2.setText(R.string.background_location_wear_permission_description_line2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine2");
                            throw null;
                        }

                        View negButton2 = negativeButton;
                        if (negButton2 != null) {
                            negButton2.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonNegative");
                            throw null;
                        }

                        break;
                    default:
                        break;
                }
                return;
            }

            // Without a step no views are bound and no listeners set.
            Logger2.reportError("Expecting type of onboarding we are launched in to.");
            return;
        }

        Logger2.reportError("Expecting bundle!");
    }

    public final OnboardingPresenter getViewModel() {
        return (OnboardingPresenter) viewModel.getValue();
    }

    public final void showRationaleDialog(String message, boolean openSettings) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        dialogBuilder.setTitle(R.string.background_location_rationale_title);
        dialogBuilder.setMessage(message);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialogBuilder.setCancelable(false);
        // Stored before showing, so choosing to open settings leads the next onResume to re-check
        // the permission.
        permissionCheckPending = openSettings;
        dialogBuilder.setPositiveButton(openSettings ? R.string.activity_permissions_open_settings : R.string.activity_permissions_cta_title,
                new RationaleConfirmListener(openSettings, this, 0));
        dialogBuilder.setNegativeButton(R.string.activity_permissions_deny_button_text, new RationaleDenyListener(0, this));
        dialogBuilder.create().show();
    }

    public final void showPermissionDeniedDialog() {
        CharSequence backgroundPermissionOptionLabel;

        // PackageManager.getBackgroundPermissionOptionLabel exists from API 30; older devices use
        // the app's own wording.
        if (Build.VERSION.SDK_INT >= 30) {
            PackageManager packageManager = requireContext().getPackageManager();
            backgroundPermissionOptionLabel = packageManager.getBackgroundPermissionOptionLabel();
        } else {
            backgroundPermissionOptionLabel = getString(R.string.fragment_background_location_permission_allow_all_the_time);
        }

        CharSequence backgroundPermissionText = backgroundPermissionOptionLabel;
        backgroundPermissionText.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.something_went_wrong_title);
        // The option label is formatted into the message so it matches the text the user sees in
        // system settings.
        builder.setMessage(getString(R.string.fragment_background_location_permission_not_granted_message, backgroundPermissionText));
        builder.setPositiveButton(R.string.OK, null);
        builder.create().show();
    }
}
