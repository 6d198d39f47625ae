package unnamed;

import android.os.IInterface;

/**
 * The binder interface that RemoteStubBase's subclasses serve.
 */
public interface RemoteInterface extends IInterface {
}
