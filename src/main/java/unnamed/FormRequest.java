package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A form-encoded POST run on the calling (background) thread; the answer goes to a
 * {@link RequestCallback} as a {@link JsonResponse}. A failure to send or read throws IOException.
 */
public final class FormRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final String url;
    public final FormBody.Builder form = new FormBody.Builder();

    public FormRequest(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        form.add(name, value);
    }

    public void execute(RequestCallback callback) throws IOException {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        JsonResponse jsonResponse;
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            JsonElement json = null;
            try {
                json = text.length() != 0 ? JsonParser.parseString(text) : null;
            } catch (RuntimeException notJson) {
                // A body that is not JSON is passed on as no body.
            }
            jsonResponse = new JsonResponse(response.code(), json);
        }
        callback.onResponse(jsonResponse);
    }
}
