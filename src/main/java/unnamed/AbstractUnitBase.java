/*
 * Abstract base whose only constructor always passes zero to AbstractBase's constructor.
 */
package unnamed;

public abstract class AbstractUnitBase extends AbstractBase {
    protected AbstractUnitBase() {
        super(0);
    }
}
