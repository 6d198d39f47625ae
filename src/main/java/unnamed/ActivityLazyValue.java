package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/**
 * Lazy supplier over the host fragment's activity. Kind 0 returns its ViewModelStore; any other
 * kind returns its default view-model factory.
 */
public final class ActivityLazyValue implements Function0 {
    public final int kind;
    public final MoreFragment activity;

    public ActivityLazyValue(MoreFragment moreFragment, int i) {
        this.kind = i;
        this.activity = moreFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment host = this.activity;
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
