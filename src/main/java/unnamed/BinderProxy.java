/*
 * Subclass that passes the remote binder, interface descriptor and transaction flags unchanged to
 * its base.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase {

    public BinderProxy(IBinder remote, String descriptor, int transactionFlags) {
        super(remote, descriptor, transactionFlags);
    }
}
