package unnamed;

import android.view.View;

/**
 * The location page's buttons. kind 0 (call to action): shows the progress dialog and asks for
 * location; kind 1 (negative): goes on without it.
 */
public final class OnboardingButtonListener implements View.OnClickListener {
    public final LocationPermissionFragment fragment;
    public final int kind;

    public OnboardingButtonListener(LocationPermissionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            fragment.progressDialog.show();
            ((LocationPermissionHelper) fragment.presenter.getValue()).requestLocationPermission();
        } else {
            ((OnboardingPresenter) fragment.viewModel$delegate.getValue()).moveToNextStep();
        }
    }
}
