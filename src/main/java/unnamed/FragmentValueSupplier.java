package unnamed;

/**
 * kind 0 supplies the activity's ViewModelStore; any other value supplies its default creation
 * extras. View models built from these are scoped to the activity and shared with its fragments.
 */
public final class FragmentValueSupplier extends AbstractProvider implements ValueSupplier {
    public final int kind;
    public final SportPickerFragment fragment;

    public FragmentValueSupplier(SportPickerFragment fragmentOwner, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragmentOwner;
    }

    @Override
    public Object get() {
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
