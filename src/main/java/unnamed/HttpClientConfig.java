/*
 * Holds fixed settings for an HTTP client: 10000 for each of the connect, read and write timeouts,
 * redirects and retries switched on, the default socket factory, DNS, protocols and connection
 * specs, and interceptor lists that start empty. Only routeDatabase can be reassigned; the
 * interceptor fields are final, but the lists they point to can still have entries added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;

public final class HttpClientConfig {
    public final SessionConfigType fallbackAuthenticator;
    public final CertificatePinnerConfig certificatePinner = CertificatePinnerConfig.DEFAULT;
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public final int readTimeoutMillis = 10000;
    public final boolean retryOnConnectionFailure = true;
    public final int writeTimeoutMillis = 10000;
    public final boolean followSslRedirects = true;
    public final boolean followRedirects = true;
    public final SessionConfigType authenticator = SessionConfigType.TYPE_ONE;
    public Dispatcher routeDatabase = new Dispatcher();
    public final ClickListener taskDispatcher = new ClickListener(10);
    public final SessionConfigType proxyAuthenticator = SessionConfigType.TYPE_TWO;
    public final SocketFactory socketFactory = SocketFactory.getDefault();
    public final DnsResolver dns = DnsResolver.DEFAULT;
    public final EventListenerFactory eventListenerFactory = new EventListenerFactory();
    public final List protocols = ProtocolDefaults.DEFAULT_PROTOCOLS;
    public final List connectionSpecs = ProtocolDefaults.DEFAULT_CONNECTION_SPECS;
    public final SessionConfigType cookieJar = SessionConfigType.TYPE_FOUR;
    public final int connectTimeoutMillis = 10000;

    public HttpClientConfig() {
        // Field initializers run before the constructor body, so fallbackAuthenticator receives
        // TYPE_ONE rather than null.
        fallbackAuthenticator = authenticator;
    }
}
