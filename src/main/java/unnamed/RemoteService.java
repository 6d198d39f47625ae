/*
 * Binder interface reporting a version and a SessionToken; either call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface
{
    int getVersion() throws RemoteException;

    SessionToken getSession() throws RemoteException;
}
