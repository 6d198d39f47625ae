/*
 * Connection callback that reports the outcome of a service connection to the client's callback
 * set, delivering the failing result on failure and a fixed result on success.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionStatusCallback extends BaseConnectionCallback {
    public final ServiceClient client;

    public ConnectionStatusCallback(ServiceClient serviceClient, int i, Bundle bundle) {
        super(serviceClient, i, bundle);
        this.client = serviceClient;
    }

    @Override // unnamed.BaseConnectionCallback
    public final void onFailed(ConnectionResult connectionResult) {
        // The failing ConnectionResult is passed on to the client's callbacks as received.
        this.client.callbacks.deliver(connectionResult);
        System.currentTimeMillis();
    }

    @Override // unnamed.BaseConnectionCallback
    public final boolean onSucceeded() {
        // Success delivers a constant result to the client's callbacks and returns true to its
        // caller.
        this.client.callbacks.deliver(ConnectionResult.q);
        return true;
    }
}
