/*
 * Future node whose k override ignores its argument and always throws NullPointerException.
 */
package unnamed;

public final class NullFailureFuture extends AbstractFutureNode {
    @Override
    public final boolean k(Throwable t) {
        throw null;
    }
}
