package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend answers of account requests. kind 2: the unit change. A failed answer carries the
 * backend's error ("error": code, message); code 104 means the session is no longer valid, so the
 * local session is cleared. The listener is told either way.
 */
public final class AccountResponseCallback implements RequestCallback {
    public final TripEventListener listener;
    public final int kind;
    public final DriveServiceBuilder session;

    public AccountResponseCallback(TripEventListener listener, int kind, DriveServiceBuilder session) {
        this.listener = listener;
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void onResponse(JsonResponse response) {
        if (response.isSuccessful()) {
            listener.onSuccess();
            return;
        }
        ErrorResponse error = new ErrorResponse(response.statusCode);
        JsonElement body = response.getBody();
        if (body != null && body.isJsonObject()) {
            JsonObject object = body.getAsJsonObject();
            JsonElement errorJson = object.get("error");
            if (errorJson != null && errorJson.isJsonObject()) {
                JsonObject e = errorJson.getAsJsonObject();
                if (e.has("code") && !e.get("code").isJsonNull()) {
                    error.code = e.get("code").getAsInt();
                }
                if (e.has("message") && !e.get("message").isJsonNull()) {
                    error.setMessage(e.get("message").getAsString());
                }
            }
        }
        if (error.code != null && error.code == 104) {
            session.clearSession();
        }
        listener.showError(error);
    }
}
