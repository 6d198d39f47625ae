package unnamed;

public final class FragmentSource extends AbstractProvider implements ValueSupplier {
    public final int kind;
    public final SharedViewModelFragment fragment;

    public FragmentSource(SharedViewModelFragment obj, int i) {
        super(0);
        this.kind = i;
        this.fragment = obj;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        androidx.fragment.app.b bVar = this.fragment;
        switch (i) {
            case 0:
                ViewModelStore store = bVar.Z().j();
                store.getClass();
                return store;
            default:
                return bVar.Z().e();
        }
    }
}
