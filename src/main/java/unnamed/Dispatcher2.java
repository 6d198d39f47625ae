package unnamed;

/**
 * Implementations decide how and when the given work is run.
 */
public abstract class Dispatcher2 {
    public abstract void dispatch(ViewModelBase runnable);
}
