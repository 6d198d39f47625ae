package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Producers of a fragment's activity-scoped view model (activityViewModels()), by kind: 0 the
 * activity's ViewModelStore, 1 the activity's default factory.
 */
public final class ProducerFactory implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ProducerFactory(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
