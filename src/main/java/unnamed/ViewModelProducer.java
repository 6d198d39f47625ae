package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The two producers of a fragment's activity-scoped view model lazy
 * (FragmentViewModelLazyKt.createViewModelLazy): kind 0 gives the host activity's ViewModelStore,
 * kind 1 its default factory. A view model the activity created first is found there as is.
 */
public final class ViewModelProducer implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ViewModelProducer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return fragment.requireActivity().getViewModelStore();
        }
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
