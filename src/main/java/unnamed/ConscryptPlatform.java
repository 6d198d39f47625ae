/*
 * Supplies TLS through Conscrypt. A static probe records once whether the Conscrypt classes load
 * and report a supported version. Each instance owns its own provider, and every SSLContext it
 * creates comes from that provider. ALPN and session tickets are set only on Conscrypt sockets,
 * and other sockets are left unchanged. The default trust manager gets the shared hostname
 * verifier attached before it is returned.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;
import org.conscrypt.ConscryptHostnameVerifier;

/**
 * {@link SocketPlatform} implementation that uses Conscrypt.
 */
public final class ConscryptPlatform extends SocketPlatform {
    /**
     * Set once by the static block; false when the classes are absent or the version check fails.
     */
    public static final boolean conscryptAvailable;

    static {
        boolean available;
        try {
            // Passing false loads the class without running its static initializer, so the probe
            // has no side effects.
            Class.forName(
                    "org.conscrypt.Conscrypt$Version",
                    false,
                    ConscryptSupport.class.getClassLoader());
            // Both checks must pass; the version check runs only if Conscrypt reports itself
            // available.
            available = Conscrypt.isAvailable()
                    && ConscryptSupport.isSupportedVersion();
        } catch (ClassNotFoundException e) {
            available = false;
        } catch (NoClassDefFoundError e) {
            available = false;
        }

        conscryptAvailable = available;
    }

    public final Provider provider;

    public ConscryptPlatform() {
        // Each platform instance gets a separate provider, which newSslContext passes to
        // SSLContext.getInstance.
        provider = Conscrypt.newProvider();
    }

    @Override
    public final void configureTlsExtensions(
            SSLSocket sslSocket, String hostname, List protocols) {
        if (Conscrypt.isConscrypt(sslSocket)) {
            // Enable session tickets.
            Conscrypt.setUseSessionTickets(sslSocket, true);

            // Enable ALPN for every protocol except HTTP/1.0.
            ArrayList<Protocol> alpnProtocols = new ArrayList<>();
            // Elements are cast to Protocol, so a list holding anything else throws
            // ClassCastException here.
            for (Object protocol : protocols) {
                if ((Protocol) protocol != Protocol.HTTP_1_0) {
                    alpnProtocols.add((Protocol) protocol);
                }
            }
            ArrayList<String> protocolNames = new ArrayList<>(CollectionUtils.sizeOrDefault(alpnProtocols, 10));
            for (Protocol protocol : alpnProtocols) {
                protocolNames.add(protocol.toString());
            }
            // Names are each protocol's toString in list order; for example [HTTP_1_0, HTTP_2]
            // advertises only the name of HTTP_2.
            Conscrypt.setApplicationProtocols(sslSocket, protocolNames.toArray(new String[0]));
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        if (Conscrypt.isConscrypt(socket)) {
            return Conscrypt.getApplicationProtocol(socket);
        }
        // Non-Conscrypt sockets report no negotiated protocol.
        return null;
    }

    @Override
    public final SSLContext newSslContext() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("TLS", provider);
    }

    @Override
    public final SSLSocketFactory newSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext context = newSslContext();
            // Null key managers and a null SecureRandom make the context use its defaults, while
            // trust comes only from the given manager.
            context.init(null, new TrustManager[]{trustManager}, null);
            return context.getSocketFactory();
        } catch (Throwable e) {
            // Checked failures from getInstance or init are rethrown unchanged instead of being
            // wrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is required; any other shape is logged, and null is
            // returned.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                Logger2.warn("Unexpected default trust managers: "
                        + Arrays.toString(trustManagers));
                return null;
            }
            // The verifier is attached to the trust manager before it is returned, so callers
            // always receive it already configured.
            Conscrypt.setHostnameVerifier(
                    (X509TrustManager) trustManagers[0], (ConscryptHostnameVerifier) HostnameVerifiers.INSTANCE);
            return (X509TrustManager) trustManagers[0];
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so a checked exception
        // leaves undeclared; the declared return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
