// Stands in for Open-Elevation's lookup API (R.string.elevation_lookup_url, http://127.0.0.1:8765/elevation/api/v1/lookup): the POST that ElevationRepository makes.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The lookup: POST api/v1/lookup with {"locations": [{"latitude", "longitude"}, ...]} answers
 * {"results": [{"latitude", "longitude", "elevation"}, ...]} in the same order, each elevation the
 * ground height in whole metres, interpolated from the elevation grids the server holds; a
 * location that no grid covers, or a body without locations, answers 400 with {"error"}.
 */
public final class ElevationServer implements HttpHandler {
    /** The elevation data the server holds (fed by the caller). */
    public static final List<Grid> grids = new CopyOnWriteArrayList<>();
    /** How many lookups were answered. */
    public static volatile int lookups;

    /** A raster of ground heights (metres): rows south to north, columns west to east, cell degrees apart. */
    public static final class Grid {
        public final double south;
        public final double west;
        public final double cell;
        public final double[][] heights;

        public Grid(double south, double west, double cell, double[][] heights) {
            this.south = south;
            this.west = west;
            this.cell = cell;
            this.heights = heights;
        }

        /** The height at a point, bilinear between the four nearest samples; null outside the grid. */
        Double at(double latitude, double longitude) {
            double y = (latitude - south) / cell;
            double x = (longitude - west) / cell;
            if (y < 0 || x < 0 || y > heights.length - 1 || x > heights[0].length - 1) {
                return null;
            }
            int row = Math.min((int) y, heights.length - 2);
            int column = Math.min((int) x, heights[0].length - 2);
            double fy = y - row;
            double fx = x - column;
            double south = heights[row][column] * (1 - fx) + heights[row][column + 1] * fx;
            double north = heights[row + 1][column] * (1 - fx) + heights[row + 1][column + 1] * fx;
            return south * (1 - fy) + north * fy;
        }
    }

    public static void reset() {
        grids.clear();
        lookups = 0;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/elevation/api/v1/lookup") || !"POST".equals(exchange.getRequestMethod())) {
                BackendServer.send(exchange, 404, BackendServer.error("not found"));
                return;
            }
            JsonElement locations = BackendServer.body(exchange).get("locations");
            if (locations == null || !locations.isJsonArray()) {
                BackendServer.send(exchange, 400, BackendServer.error("Invalid JSON."));
                return;
            }
            JsonArray results = new JsonArray();
            for (JsonElement element : locations.getAsJsonArray()) {
                double latitude = element.getAsJsonObject().get("latitude").getAsDouble();
                double longitude = element.getAsJsonObject().get("longitude").getAsDouble();
                Double height = null;
                for (Grid grid : grids) {
                    height = height != null ? height : grid.at(latitude, longitude);
                }
                if (height == null) {
                    BackendServer.send(exchange, 400, BackendServer.error("No elevation data for " + latitude + "," + longitude));
                    return;
                }
                JsonObject result = new JsonObject();
                result.addProperty("latitude", latitude);
                result.addProperty("longitude", longitude);
                result.addProperty("elevation", Math.round(height));
                results.add(result);
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            lookups++;
            BackendServer.send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }
}
