package unnamed;

public final class FactorySupplier extends AbstractProvider implements ValueSupplier {
  public final int kind;
  public final HostedFragment fragment;

  public FactorySupplier(HostedFragment hostedFragment, int i) {
    super(0);
    this.kind = i;
    this.fragment = hostedFragment;
  }

  @Override
  public final Object get() {
    // Kind 0 supplies the ModelStore; every other kind supplies e().
    switch (this.kind) {
      case 0:
        ModelStore store = this.fragment.Z().j();
        // Throws NullPointerException when j() returns null.
        store.getClass();
        return store;
      default:
        return this.fragment.Z().e();
    }
  }
}
