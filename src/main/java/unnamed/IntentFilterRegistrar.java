/*
 * Client call that registers a listener built from a set of intent filters on a remote client.
 * accept wraps the completion source in a ResultForwarder, builds a ListenerStub over the filters
 * with the callback attached, and registers it under the handle in one of two listener sets chosen
 * by kind.
 */
package unnamed;

import android.content.IntentFilter;

public final class IntentFilterRegistrar implements ClientCall {
    public final int kind;
    public final ListenerHandle handle;
    public final ListenerCallback callback;
    public final IntentFilter[] filters;

    public IntentFilterRegistrar(ListenerHandle handle, ListenerCallback callback, IntentFilter[] filters, int kind) {
        this.kind = kind;
        this.handle = handle;
        this.callback = callback;
        this.filters = filters;
    }

    @Override
    public final void accept(Object client, Object completion) {
        int kind = this.kind;
        IntentFilter[] filters = this.filters;
        ListenerCallback callback = this.callback;
        ListenerHandle handle = this.handle;
        Inserter source = (Inserter) completion;
        RemoteClient remoteClient = (RemoteClient) client;
        // Kind 0 registers through the primary listener set, any other kind through the secondary one
        switch (kind) {
            case 0:
                {
                    ResultForwarder forwarder = new ResultForwarder(source);
                    ListenerStub stub = new ListenerStub(filters);
                    // The callback goes into the primary slot here and the secondary slot in the
                    // other branch, matching the set the stub is registered with.
                    stub.primaryCallback = callback;
                    // The forwarder passes the registration's outcome on to the completion source
                    // given to accept.
                    remoteClient.primaryListeners.register(remoteClient, forwarder, handle, stub);
                    return;
                }
            default:
                {
                    ResultForwarder forwarder = new ResultForwarder(source);
                    ListenerStub stub = new ListenerStub(filters);
                    stub.secondaryCallback = callback;
                    remoteClient.secondaryListeners.register(remoteClient, forwarder, handle, stub);
                    return;
                }
        }
    }
}
