/*
 * Turns binding callbacks into broker updates and handler messages for a LogSink2 client. A null
 * binder on connect sends a failure message whose code depends on the client's connection state. A
 * real binder is stored as the client's serviceBroker and then announced with message 7. A
 * disconnect clears the broker and sends message 6, with each message carrying serviceId.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final LogSink2 client;
    public final int serviceId;

    public GmsServiceConnection(LogSink2 googleApiClient, int i) {
        this.client = googleApiClient;
        this.serviceId = i;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceBrokerProxy broker;
        if (iBinder == null) {
            LogSink2 googleApiClient = this.client;
            int state;
            // Only the read of connectionState needs stateLock; the choice of message uses the
            // copied value after the lock is released.
            synchronized (googleApiClient.stateLock) {
                state = googleApiClient.connectionState;
            }
            int what;
            if (state == 3) {
                googleApiClient.bindFailed = true;
                what = 5;
            } else {
                what = 4;
            }
            Handler handler = googleApiClient.handler;
            // When the state was 3, bindFailed is set and what is 5; otherwise what is 4. arg1 is
            // the current connectionGeneration and arg2 is 16.
            handler.sendMessage(handler.obtainMessage(what, googleApiClient.connectionGeneration.get(), 16));
            return;
        }
        LogSink2 googleApiClient2 = this.client;
        synchronized (googleApiClient2.brokerLock) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // An in-process binder that already is a ServiceBrokerProxy is reused; otherwise a new
            // proxy wraps the raw binder. The assignment is done under brokerLock.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ServiceBrokerProxy)) {
                broker = new ServiceBrokerProxy(iBinder);
            } else {
                broker = (ServiceBrokerProxy) queryLocalInterface;
            }
            googleApiClient2.serviceBroker = broker;
        }
        LogSink2 googleApiClient3 = this.client;
        int i = this.serviceId;
        googleApiClient3.getClass();
        ConnectionStatusCallback callback = new ConnectionStatusCallback(googleApiClient3, 0, null);
        Handler handler3 = googleApiClient3.handler;
        // Sent only after serviceBroker is stored, with serviceId as arg1, -1 as arg2 and the
        // callback as obj.
        handler3.sendMessage(handler3.obtainMessage(7, i, -1, callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        LogSink2 googleApiClient = this.client;
        synchronized (googleApiClient.brokerLock) {
            // Cleared under the same brokerLock that guards the assignment on connect.
            googleApiClient.serviceBroker = null;
        }
        LogSink2 googleApiClient2 = this.client;
        int i = this.serviceId;
        Handler handler = googleApiClient2.handler;
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
