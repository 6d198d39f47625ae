// Stands in for dontkillmyapp.com's guide API (R.string.dkma_url, http://127.0.0.1:8765/dkma/): the GET api/v2/<vendor>.json that DkmaSource makes.
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The site's guides, one per device maker: GET /dkma/api/v2/&lt;vendor&gt;.json answers the maker's
 * entry ({"name", "user_solution": HTML}), or 404 for a maker the site has no guide for.
 */
public final class DkmaServer implements HttpHandler {
    /** The user-solution HTML of each maker the site has a guide for, by its slug ("samsung"); fed by the caller. */
    public static final Map<String, String> guides = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/dkma/".length());
            if (!"GET".equals(exchange.getRequestMethod()) || !path.startsWith("api/v2/") || !path.endsWith(".json")) {
                BackendServer.send(exchange, 404, BackendServer.error("no such page " + path));
                return;
            }
            String vendor = path.substring("api/v2/".length(), path.length() - ".json".length());
            String solution = guides.get(vendor);
            if (solution == null) {
                BackendServer.send(exchange, 404, BackendServer.error("no guide for " + vendor));
                return;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("name", vendor);
            entry.addProperty("user_solution", solution);
            BackendServer.send(exchange, 200, entry);
        } finally {
            exchange.close();
        }
    }
}
