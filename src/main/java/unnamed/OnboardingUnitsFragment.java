/*
 * Onboarding screen for choosing measurement units. Its view model is obtained lazily through
 * createViewModelLazy with two ViewModelProducer instances. onViewCreated reflects the view
 * model's current unit system in the radio group, then wires the radio group and the save button
 * to their handlers.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class OnboardingUnitsFragment extends BaseFragment {
    public final Lazy viewModel;

    public OnboardingUnitsFragment() {
        super(R.layout.fragment_onboarding_units);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingPresenter.class),
            new ViewModelProducer(this, 0),
            new ViewModelProducer(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // getClass() forces a null check on the view.
        view.getClass();
        super.onViewCreated(view, bundle);

        RadioGroup group = (RadioGroup)view.findViewById(R.id.radioGroupMeasurementUnits);
        UnitSystem units = ((OnboardingPresenter)viewModel.getValue()).unitSystem;

        // Only METRIC and IMPERIAL are handled. Any other value goes to throwUnexpected, and the
        // listeners below are not attached.
        switch (units) {
            case METRIC:
                group.check(R.id.radioMetric);
                break;
            case IMPERIAL:
                group.check(R.id.radioImperial);
                break;
            default:
                SessionEventTransformer.throwUnexpected();
                return;
        }

        // The listener is attached after the initial check, so setting the stored value does not
        // notify it.
        group.setOnCheckedChangeListener(new UnitsCheckedListener(this));

        Button button = (Button)view.findViewById(R.id.buttonSave);
        button.setOnClickListener(new ClickHandler(9, this));
    }
}
