package unnamed;

/**
 * Lazy supplier over the host fragment's Z() result. Kind 0 returns the ViewModelStore; any other
 * kind returns e().
 */
public final class ActivityLazyValue extends AbstractProvider implements ValueSupplier {
    public final int kind;
    public final MoreFragment activity;

    public ActivityLazyValue(MoreFragment moreFragment, int i) {
        super(0);
        this.kind = i;
        this.activity = moreFragment;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        androidx.fragment.app.Fragment host = this.activity;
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
