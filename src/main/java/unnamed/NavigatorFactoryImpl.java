package unnamed;

public final class NavigatorFactoryImpl implements NavigatorFactory {
    @Override
    public final ViewModelBase create(ModelClass modelClass, LinkedHashMapCopy linkedHashMapCopy) {
        // Both arguments are ignored, and every call returns a new instance.
        return new NavigatorImpl();
    }
}
