/*
 * Base for RemoteInterface implementations; builds its AbstractBinderStub with null and 0.
 */
package unnamed;

public abstract class RemoteStubBase extends AbstractBinderStub implements RemoteInterface {
    protected RemoteStubBase() {
        super(null, 0);
    }

    public static final int VERSION = 0;

}
