package unnamed;

import android.os.IInterface;

/**
 * The remote interface AbstractDefaultHolder's binder stubs implement.
 */
public interface Holder2 extends IInterface {
}
