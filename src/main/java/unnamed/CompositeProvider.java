/*
 * Builds one of two settings objects from a pair of source values, with the kind fixed at
 * construction choosing which. Each get call asks both sources again and returns a fresh object.
 */
package unnamed;

public final class CompositeProvider implements Provider2 {
    public final int kind;
    public final ProviderSource first;
    public final ProviderSource second;

    public CompositeProvider(ProviderSource providerSource, ProviderSource providerSource2, int i) {
        this.kind = i;
        this.first = providerSource;
        this.second = providerSource2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SettingsBundle((Settings) this.first.get(), (Preferences) this.second.get());
            default:
                return new SessionSettings((ValueProvider4) this.first.get(), (ValueProvider4) this.second.get());
        }
    }
}
