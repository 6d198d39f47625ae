package unnamed;

import android.widget.RadioGroup;

import com.sylevel.vmfit.R;

/** The units page's radio group: the checked button becomes the presenter's unit system (saved on "save"). */
public final class UnitsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final OnboardingUnitsFragment fragment;

    public UnitsCheckedListener(OnboardingUnitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        OnboardingPresenter presenter = (OnboardingPresenter) fragment.viewModel.getValue();
        if (checkedId == R.id.radioMetric) {
            presenter.unitSystem = UnitSystem.METRIC;
        } else if (checkedId == R.id.radioImperial) {
            presenter.unitSystem = UnitSystem.IMPERIAL;
        }
    }
}
