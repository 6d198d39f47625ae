package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-ins for the servers the app talks to, which can't be had here (README): one HTTP server on
 * 127.0.0.1:8765, where the app's server settings (src/main/res/values/strings.xml) point in runs
 * and tests. Each service is a handler under its own path.
 */
public final class LocalServers {
    public static final int PORT = 8765;
    private static HttpServer server;

    private LocalServers() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Stops the server, as a server that is down: the app's requests then fail to connect. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
