package unnamed;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylevel.vmfit.R;

import java.io.IOException;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The "Don't kill my app" guides: for a device manufacturer, the site's JSON entry
 * (api/v2/&lt;vendor&gt;.json under R.string.dkma_url) with the vendor's user-solution HTML.
 */
public final class DkmaSource {
    public final String baseUrl;
    public final OkHttpClient client;

    public DkmaSource(Context context) {
        this.baseUrl = context.getString(R.string.dkma_url);
        this.client = new OkHttpClient();
    }

    /** The site's name for a manufacturer: lower case, spaces as dashes ("Acme Corp" -> "acme-corp"). */
    public static String vendorSlug(String manufacturer) {
        return manufacturer.trim().toLowerCase(Locale.ROOT).replace(" ", "-");
    }

    /**
     * Fetches the vendor's guide (blocking; call off the main thread). Returns the user-solution
     * HTML, or null when the site has no (or an empty) guide for the vendor.
     */
    public String fetchGuideHtml(String manufacturer) throws IOException {
        String url = baseUrl + (baseUrl.endsWith("/") ? "" : "/") + "api/v2/" + vendorSlug(manufacturer) + ".json";
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            JsonElement root = JsonParser.parseString(body.string());
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject entry = root.getAsJsonObject();
            JsonElement solution = entry.get("user_solution");
            if (solution == null || solution.isJsonNull()) {
                return null;
            }
            String html = solution.getAsString();
            return html.trim().isEmpty() ? null : html;
        }
    }
}
