/*
 * Factory that ignores the requested class and returns a ToggleViewModel(true) when kind is 0,
 * otherwise a SimpleViewModel.
 */
package unnamed;

public final class TypedFactory implements NavigatorFactory {
    public final int kind;

    public TypedFactory(int i) {
        this.kind = i;
    }

    @Override
    public final ViewModelBase create(Class cls) {
        switch (this.kind) {
            case 0:
                return new ToggleViewModel(true);
            default:
                return new SimpleViewModel();
        }
    }
}
