package unnamed;

/** The delegate that a StateHolder keeps. */
public interface LockProvider {
}
