/*
 * Onboarding screen that asks for location permission; its image, texts and buttons depend on
 * which onboarding step launched it. onViewCreated reads the step index from the fragment
 * arguments, builds a non-cancellable progress dialog, binds the views and listeners, and fills
 * them in for that step. Permission and settings results arrive in onRequestPermissionsResult and
 * onActivityResult, which fetch the lazily built LocationPermissionHelper. On their completion
 * paths the progress dialog is dismissed and the OnboardingPresenter moves on to the next step.
 * The dialog must exist before any result reaches dismissProgressDialog, which throws while it is
 * unset.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LocationPermissionFragment extends BaseFragment {
    /**
     * View references stay null until onViewCreated binds them, and each read of one goes through
     * Kotlin's uninitialized-property check.
     */
    public Button buttonCta;
    public Button buttonNegative;
    /**
     * Created in onViewCreated. dismissProgressDialog throws if it is read before then.
     */
    public ProgressDialog progressDialog;
    public ImageView imageView;
    public TextView textViewDescriptionLine1;
    public TextView textViewDescriptionLine2;
    public TextView textViewTitle;
    /**
     * Built on the first getValue by the initializer below. The result callbacks cast it to
     * LocationPermissionHelper.
     */
    public final Lazy presenter;
    /**
     * OnboardingPresenter resolved through the Fragment view-model helper, with ViewModelProducer
     * variants 0 and 1 as its producers. Each completed result path calls moveToNextStep on it.
     */
    public final Lazy viewModel$delegate;

    public LocationPermissionFragment() {
        // The base constructor inflates this layout, and onViewCreated looks the views up in it.
        super(R.layout.fragment_onboarding_location_permission);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingPresenter.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));
        // Initializer variant 5, given this fragment, builds the helper on first access, not when
        // the fragment is constructed.
        InitializerFunction initializer = new InitializerFunction(5, this);
        this.presenter = LazyKt.lazy(initializer);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The helper is fetched before the request-code check, so even an unrelated result causes
        // it to be created.
        LocationPermissionHelper permissionHelper = (LocationPermissionHelper) this.presenter.getValue();
        // 50001: location settings check
        if (i != 50001) {
            return;
        }
        // Dismissing the dialog and advancing the step go through the helper's owner fragment and
        // that fragment's presenter.
        LocationPermissionFragment locationPermissionFragment = permissionHelper.owner;
        Lazy tripSyncManager = locationPermissionFragment.viewModel$delegate;
        // -1 is Activity.RESULT_OK. Both outcomes dismiss the dialog and advance, so declining the
        // settings change does not stall onboarding.
        if (i2 != -1) {
            locationPermissionFragment.dismissProgressDialog();
            ((OnboardingPresenter) tripSyncManager.getValue()).moveToNextStep();
        } else {
            locationPermissionFragment.dismissProgressDialog();
            ((OnboardingPresenter) tripSyncManager.getValue()).moveToNextStep();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] grantResults) {
        // Unlike onActivityResult, this does not call super. Codes other than 50002 do nothing
        // beyond creating the helper.
        LocationPermissionHelper permissionHelper = (LocationPermissionHelper) this.presenter.getValue();
        // 50002: location permission request
        if (i == 50002) {
            // Only the first result is examined, and 0 there is PackageManager.PERMISSION_GRANTED.
            // An empty array, as from an interrupted request, counts as a denial.
            if (grantResults.length != 0 && grantResults[0] == 0) {
                permissionHelper.onPermissionGranted();
                return;
            }
            // On a denial the helper's own context is preferred, then its host fragment's. If
            // neither exists, no flag is recorded, but the dialog is still dismissed and the step
            // still advances.
            Context context = permissionHelper.context;
            if (context == null) {
                Fragment hostFragment = permissionHelper.hostFragment;
                if (hostFragment != null) {
                    context = hostFragment.requireContext();
                } else {
                    context = null;
                }
            }
            if (context != null) {
                // Sets a stored flag for the fine-location permission through AndroidCompatHelper,
                // before the screen moves on.
                AndroidCompatHelper.markPreferenceSet(context, "android.permission.ACCESS_FINE_LOCATION");
            }
            LocationPermissionFragment locationPermissionFragment = permissionHelper.owner;
            locationPermissionFragment.dismissProgressDialog();
            ((OnboardingPresenter) locationPermissionFragment.viewModel$delegate.getValue()).moveToNextStep();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle2) {
        super.onViewCreated(view, bundle2);
        // The step comes from the launch arguments. A missing bundle or an index of -1 logs an
        // error and returns early, before the dialog, views and listeners are set up.
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            Logger2.error("Expecting bundle!");
            return;
        }
        int i = bundle.getInt("com.sylevel.gpstrack.onboarding.for", -1);
        if (i == -1) {
            Logger2.error("Expecting type of onboarding we are launched in to.");
            return;
        }
        // The stored int is used as an index into OnBoardingStep's entries, so a value outside
        // that list throws here.
        OnBoardingStep onboardingType = OnBoardingStep.getEntries().get(i);
        // Disabling both cancel paths means neither Back nor an outside tap closes the dialog; it
        // stays until dismissed in code.
        this.progressDialog = Utilities.get(requireContext(), getString(R.string.progress_dialog_message));
        this.progressDialog.setCancelable(false);
        ProgressDialog dialog = this.progressDialog;
        // These null checks are Kotlin lateinit guards. Intrinsics throws, so the null assignment
        // after it is never reached.
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            dialog = null;
        }
        dialog.setCanceledOnTouchOutside(false);
        View viewByIdIfNullCast = view.findViewById(R.id.imageView);
        this.imageView = (ImageView) viewByIdIfNullCast;
        View viewByIdIfNullCast2 = view.findViewById(R.id.textViewTitle);
        this.textViewTitle = (TextView) viewByIdIfNullCast2;
        View viewByIdIfNullCast3 = view.findViewById(R.id.textViewDescriptionLine1);
        this.textViewDescriptionLine1 = (TextView) viewByIdIfNullCast3;
        View viewByIdIfNullCast4 = view.findViewById(R.id.textViewDescriptionLine2);
        this.textViewDescriptionLine2 = (TextView) viewByIdIfNullCast4;
        View viewByIdIfNullCast5 = view.findViewById(R.id.buttonCta);
        Button button = (Button) viewByIdIfNullCast5;
        this.buttonCta = button;
        // Listener variant 0 goes on the call-to-action button and variant 1 on the negative
        // button; both get this fragment.
        button.setOnClickListener(new OnboardingButtonListener(this, 0));
        View viewByIdIfNullCast6 = view.findViewById(R.id.buttonNegative);
        Button button2 = (Button) viewByIdIfNullCast6;
        this.buttonNegative = button2;
        button2.setOnClickListener(new OnboardingButtonListener(this, 1));
        // Each case sets only the views it needs, and views it leaves alone keep the layout's
        // defaults. A step without a case here leaves the whole layout as inflated.
        switch (onboardingType) {
            case SMART_TRACKING:
                ImageView imageView = this.imageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    imageView = null;
                }
                imageView.setImageResource(R.drawable.ic_onboarding_smart_tracking);
                TextView textView = this.textViewTitle;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewTitle");
                    textView = null;
                }
                textView.setText(R.string.action_smart_track);
                TextView textView2 = this.textViewDescriptionLine1;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine1");
                    textView2 = null;
                }
                textView2.setText(R.string.fragment_smart_tracking_description_line1);
                Button button3 = this.buttonCta;
                if (button3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonCta");
                    button3 = null;
                }
                button3.setText(R.string.fragment_smart_tracking_cta);
                Button button4 = this.buttonNegative;
                if (button4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonNegative");
                    button4 = null;
                }
                button4.setText(R.string.activity_permissions_deny_button_text);
                break;
            // Tracking and wear use the same resources and hide the negative button with
            // visibility 8 (View.GONE), leaving only the call-to-action.
            case TRACKING:
                ImageView imageView2 = this.imageView;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    imageView2 = null;
                }
                imageView2.setImageResource(R.drawable.ic_location_80dp);
                TextView textView3 = this.textViewTitle;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewTitle");
                    textView3 = null;
                }
                textView3.setText(R.string.fragment_location_permission_title);
                TextView textView4 = this.textViewDescriptionLine1;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine1");
                    textView4 = null;
                }
                textView4.setText(R.string.fragment_location_permission_description_line1);
                TextView textView5 = this.textViewDescriptionLine2;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine2");
                    textView5 = null;
                }
                textView5.setText(R.string.fragment_location_permission_description_line2);
                Button button5 = this.buttonNegative;
                if (button5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonNegative");
                    button5 = null;
                }
                button5.setVisibility(8);
                break;
            case WEAR:
                ImageView imageView3 = this.imageView;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    imageView3 = null;
                }
                imageView3.setImageResource(R.drawable.ic_location_80dp);
                TextView textView6 = this.textViewTitle;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewTitle");
                    textView6 = null;
                }
                textView6.setText(R.string.fragment_location_permission_title);
                TextView textView7 = this.textViewDescriptionLine1;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine1");
                    textView7 = null;
                }
                textView7.setText(R.string.fragment_location_permission_description_line1);
                TextView textView8 = this.textViewDescriptionLine2;
                if (textView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine2");
                    textView8 = null;
                }
                textView8.setText(R.string.fragment_location_permission_description_line2);
                Button button6 = this.buttonNegative;
                if (button6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonNegative");
                    button6 = null;
                }
                button6.setVisibility(8);
                break;
            // Weather and sunrise/sunset keep the negative button with its layout text and use
            // their own description lines.
            case WEATHER:
                ImageView imageView4 = this.imageView;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    imageView4 = null;
                }
                imageView4.setImageResource(R.drawable.ic_location_80dp);
                TextView textView9 = this.textViewTitle;
                if (textView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewTitle");
                    textView9 = null;
                }
                textView9.setText(R.string.fragment_location_permission_title);
                TextView textView10 = this.textViewDescriptionLine1;
                if (textView10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine1");
                    textView10 = null;
                }
                textView10.setText(R.string.conditions_location_permission_description_line1);
                TextView textView11 = this.textViewDescriptionLine2;
                if (textView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine2");
                    textView11 = null;
                }
                textView11.setText(R.string.conditions_location_permission_description_line2);
                break;
            case SUNRISE_SUNSET:
                ImageView imageView5 = this.imageView;
                if (imageView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    imageView5 = null;
                }
                imageView5.setImageResource(R.drawable.ic_location_80dp);
                TextView textView12 = this.textViewTitle;
                if (textView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewTitle");
                    textView12 = null;
                }
                textView12.setText(R.string.fragment_location_permission_title);
                TextView textView13 = this.textViewDescriptionLine1;
                if (textView13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine1");
                    textView13 = null;
                }
                textView13.setText(R.string.sunrise_sunset_location_permission_description_line1);
                TextView textView14 = this.textViewDescriptionLine2;
                if (textView14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDescriptionLine2");
                    textView14 = null;
                }
                textView14.setText(R.string.sunrise_sunset_location_permission_description_line2);
                break;
        }
    }

    /**
     * Dismisses only when the dialog is showing, so repeat calls from several result paths have no
     * further effect. It throws if onViewCreated never created the dialog.
     */
    public final void dismissProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            dialog = null;
        }
        if (dialog.isShowing()) {
            ProgressDialog dialog2 = this.progressDialog;
            if (dialog2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                dialog2 = null;
            }
            dialog2.dismiss();
        }
    }
}
