// Stands in for the feedback server (R.string.feedback_endpoint, http://127.0.0.1:8765/feedback): the POST that FeedbackWorker makes.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a batch of feedback ({"feedback": [ {feedbackText, feedbackEmail, feedbackRating, app and
 * device details}, ... ]}) from an app named by its X-Application token and X-Package headers, and
 * keeps each entry. As FeedbackWorker reads it, the answer's JSON "status" says whether the batch
 * was taken (200) and "data" tells how many entries.
 */
public final class FeedbackServer implements HttpHandler {
    /** One feedback entry as received, with the app that sent it. */
    public static final class Entry {
        public final String appToken;
        public final String packageName;
        public final JsonObject feedback;

        Entry(String appToken, String packageName, JsonObject feedback) {
            this.appToken = appToken;
            this.packageName = packageName;
            this.feedback = feedback;
        }
    }

    /** Every entry taken, in the order received. */
    public static final List<Entry> received = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                BackendServer.send(exchange, 405, answer(405, "POST only"));
                return;
            }
            String appToken = exchange.getRequestHeaders().getFirst("X-Application");
            String packageName = exchange.getRequestHeaders().getFirst("X-Package");
            if (appToken == null || appToken.isEmpty() || packageName == null || packageName.isEmpty()) {
                BackendServer.send(exchange, 200, answer(401, "X-Application and X-Package are required"));
                return;
            }
            JsonElement batch = BackendServer.body(exchange).get("feedback");
            if (batch == null || !batch.isJsonArray()) {
                BackendServer.send(exchange, 200, answer(400, "no feedback array"));
                return;
            }
            JsonArray entries = batch.getAsJsonArray();
            for (JsonElement entry : entries) {
                if (!entry.isJsonObject() || !entry.getAsJsonObject().has("feedbackText")) {
                    BackendServer.send(exchange, 200, answer(400, "an entry without feedbackText"));
                    return;
                }
            }
            synchronized (received) {
                for (JsonElement entry : entries) {
                    received.add(new Entry(appToken, packageName, entry.getAsJsonObject()));
                }
            }
            JsonObject json = answer(200, null);
            json.getAsJsonObject("data").addProperty("received", entries.size());
            BackendServer.send(exchange, 200, json);
        } finally {
            exchange.close();
        }
    }

    private static JsonObject answer(int status, String error) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        JsonObject data = new JsonObject();
        if (error != null) {
            data.addProperty("error", error);
        }
        json.add("data", data);
        return json;
    }
}
