/*
 * Supplies a value from the fragment's host activity on demand: kind 0 gives the activity's
 * ViewModelStore and any other kind gives its default ViewModel creation extras. requireActivity
 * throws if the fragment is not attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class FragmentValueSupplier implements Function0 {
    public final int kind;
    public final SportPickerFragment fragment;

    public FragmentValueSupplier(SportPickerFragment fragmentOwner, int kind) {
        this.kind = kind;
        this.fragment = fragmentOwner;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        SportPickerFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
