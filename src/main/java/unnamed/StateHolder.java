/*
 * Keeps one LockProvider reference, fixed at construction, for other code to use.
 */
package unnamed;

public final class StateHolder {
    public final LockProvider delegate;

    public StateHolder(LockProvider lockProvider) {
        this.delegate = lockProvider;
    }
}
