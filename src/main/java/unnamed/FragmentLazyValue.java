package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/**
 * Lazy supplier over the host fragment's activity. Kind 0 returns its ViewModelStore; any other
 * kind returns its default view-model factory.
 */
public final class FragmentLazyValue implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public FragmentLazyValue(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment host = this.fragment;
        switch (i) {
            case 0:
                ViewModelStore viewModelStore = host.requireActivity().getViewModelStore();
                // getClass() acts as a null check, so a null store throws instead of being
                // returned.
                viewModelStore.getClass();
                return viewModelStore;
            default:
                return host.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
