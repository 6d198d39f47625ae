package unnamed;

import javax.net.ssl.SSLSocket;

public final class SocketPlatformAdapter implements TlsAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket socket) {
        // Reads the platform flag but never matches a socket.
        boolean providerSupported = ProviderPlatform.supported;
        return false;
    }

    /**
     * Ignores the socket and always returns a new ProviderSocketAdapter.
     */
    @Override
    public final TlsSocketAdapter buildSocketAdapter(SSLSocket socket) {
        return new ProviderSocketAdapter();
    }
}
