package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Producers for an activity-scoped view model lazy (FragmentViewModelLazyKt.createViewModelLazy):
 * even kinds give the host activity's ViewModelStore, odd kinds its default factory. The fragment
 * must be attached when the lazy is first read.
 */
public final class ViewModelOwnerProducer implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public ViewModelOwnerProducer(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public ViewModelOwnerProducer(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 2:
                return this.fragment.requireActivity().getViewModelStore();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
