package unnamed;

import com.google.gson.JsonElement;

/**
 * One backend response: the HTTP status and the parsed JSON body (null when the body is empty or
 * not JSON).
 */
public final class JsonResponse {
    public final int statusCode;
    public final JsonElement body;

    public JsonResponse(int statusCode, JsonElement body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    /** A 2xx status. */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public JsonElement getBody() {
        return body;
    }

    /** True when there is no JSON body (none at all, or a JSON null). */
    public boolean isEmpty() {
        return body == null || body.isJsonNull();
    }
}
