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
        server = bind();
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/api/", new BackendServer());
        server.createContext("/strava/", new StravaServer());
        server.createContext("/feedback", new FeedbackServer());
        server.createContext("/dkma/", new DkmaServer());
        DriveServer drive = new DriveServer();
        server.createContext("/drive/", drive);
        server.createContext("/upload/drive/", drive);
        server.createContext("/elevation/", new ElevationServer());
        server.start();
    }

    /**
     * Binds the port; while another test run on this machine holds it, waits for it (up to five
     * minutes), so the app never talks to another run's servers.
     */
    private static HttpServer bind() throws IOException {
        long deadline = System.currentTimeMillis() + 300000L;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /**
     * Holds the port for servers that are down: every request's connection is closed unanswered,
     * so the app's requests fail (and no other test run's servers answer them). stop() ends it.
     */
    public static synchronized void down() throws IOException {
        if (server != null) {
            return;
        }
        server = bind();
        server.createContext("/", exchange -> exchange.close());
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
