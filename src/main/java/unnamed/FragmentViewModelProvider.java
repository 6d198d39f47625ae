/*
 * Each call to invoke looks up a fresh value from the activity hosting the StatsFragment, and the
 * kind fixed at construction picks which value; requireActivity throws if the fragment is not
 * attached by then.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 supplies the activity's ViewModelStore, and any other kind its default view-model factory.
 */
public final class FragmentViewModelProvider implements Function0 {
    public final int kind;
    public final StatsFragment fragment;

    public FragmentViewModelProvider(StatsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Fragment owner = this.fragment;
        switch (kind) {
            case 0:
                ViewModelStore vmstore = owner.requireActivity().getViewModelStore();
                // getClass turns a null store into a NullPointerException here rather than later
                // in the caller.
                vmstore.getClass();
                return vmstore;
            default:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
