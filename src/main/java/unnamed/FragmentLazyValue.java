package unnamed;

/**
 * Lazy supplier over the host fragment's Z() result. Kind 0 returns the ViewModelStore; any other
 * kind returns e().
 */
public final class FragmentLazyValue extends AbstractProvider implements ValueSupplier {
    public final int kind;
    public final HostFragment fragment;

    public FragmentLazyValue(HostFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        androidx.fragment.app.Fragment host = this.fragment;
        switch (i) {
            case 0:
                ViewModelStore viewModelStore = host.Z().j();
                // getClass() acts as a null check, so a null store throws instead of being
                // returned.
                viewModelStore.getClass();
                return viewModelStore;
            default:
                return host.Z().e();
        }
    }
}
