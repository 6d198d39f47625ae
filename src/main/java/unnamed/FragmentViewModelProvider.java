package unnamed;

/**
 * kind 0 supplies the ViewModelStore of Z(), and any other kind supplies Z().e().
 */
public final class FragmentViewModelProvider extends AbstractProvider implements ValueSupplier {
    public final int kind;
    public final StatsFragment fragment;

    public FragmentViewModelProvider(StatsFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        androidx.fragment.app.b owner = this.fragment;
        switch (kind) {
            case 0:
                ViewModelStore vmstore = owner.Z().j();
                vmstore.getClass();
                return vmstore;
            default:
                return owner.Z().e();
        }
    }
}
