/*
 * Abstract Holder2 base whose constructor passes null and 0 to AbstractBinderStub.
 */
package unnamed;

public abstract class AbstractDefaultHolder extends AbstractBinderStub implements Holder2 {

    public static final int DEFAULT_FLAGS = 0;

    protected AbstractDefaultHolder() {
        super(null, 0);
    }
}
