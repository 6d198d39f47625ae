/*
 * Each invoke returns something taken from the fragment's host activity. Kind 0 returns the
 * activity's ViewModelStore, and any other kind returns its default ViewModelProvider factory.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class FragmentSource implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public FragmentSource(Fragment obj, int i) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment bVar = this.fragment;
        switch (i) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is detached;
                // getClass acts as a null check on the store.
                ViewModelStore store = bVar.requireActivity().getViewModelStore();
                store.getClass();
                return store;
            default:
                return bVar.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
