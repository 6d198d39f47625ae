package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Onboarding page of smart tracking (automatic start from activity recognition): the call to
 * action asks for the activity-recognition permission, the secondary button goes on without it.
 * Either answer moves the page on; a denial is remembered, so a later "don't ask again" shows the
 * denied message instead.
 */
public final class SmartTrackingFragment extends BaseFragment {
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(OnboardingPresenter.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (!Boolean.TRUE.equals(granted)) {
                    AndroidCompatHelper.markPreferenceSet(requireContext(), "android.permission.ACTIVITY_RECOGNITION");
                }
                getViewModel().moveToNextStep();
            });

    public SmartTrackingFragment() {
        super(R.layout.fragment_onboarding_smart_tracking);
    }

    public final OnboardingPresenter getViewModel() {
        return (OnboardingPresenter) viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.buttonCta).setOnClickListener(new ActivityRecognitionClickListener(this, 0));
        view.findViewById(R.id.buttonNegative).setOnClickListener(new ActivityRecognitionClickListener(this, 1));
    }

    public final void showMessage(int messageRes) {
        new AlertDialog.Builder(requireContext())
                .setMessage(messageRes)
                .setPositiveButton(R.string.OK, null)
                .show();
    }
}
