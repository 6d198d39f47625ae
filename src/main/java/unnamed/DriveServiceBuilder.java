package unnamed;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One class for several roles of the app's service layer (R8 merged them); which constructor
 * assignments AppContainer made decides what the Object fields hold and which methods apply:
 * <ul>
 * <li>API client of the app's backend (instance, set up first by AppContainer): first = base URL
 * (R.string.api_url), second = package name, third = session token (null while logged out),
 * fourth = time-zone id, fifth = the AppContainer (for its Gson), owner = the AppContainer.</li>
 * <li>Account session (AppContainer.syncRepo): first = the API client, second = the settings
 * (MapTrackingController), third = the "account_preferences" SettingsStore, fourth = the logged-in
 * UserProfile or null, fifth = a MutableStateFlow with that profile, owner = the AppContainer.</li>
 * <li>Strava upload service (AppContainer.createTripContext()): first = TrackingManager, second =
 * settings, third = ActivityNamer, fourth = AppFiles, owner and fifth = the AppContainer.</li>
 * <li>Trip data helper (AppContainer.createDataHelper()): owner = the application, first =
 * TrackingManager, second = settings, third = DataAccess, fourth = TripRenderer.</li>
 * <li>Trip map host (TripDetailsFragment): owner = AppContainer, first = settings, second =
 * TrackingManager, third = the trip context, fourth = route request, fifth = PreferenceStore.</li>
 * </ul>
 */
public final class DriveServiceBuilder {
    /** The backend client, once AppContainer has set it up. */
    public static DriveServiceBuilder instance;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static OkHttpClient httpClient;

    public Object owner;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    public DriveServiceBuilder() {
    }

    // ── API client ────────────────────────────────────────────────────────────

    /** Sends a JSON body to the endpoint path; the callback runs on the main thread. */
    public final void request(HttpMethod method, String path, String jsonBody, RequestCallback callback) {
        RequestBody body = jsonBody != null ? RequestBody.create(jsonBody, JSON) : null;
        send(method, path, body, callback);
    }

    /**
     * Sends files (Pair2 of form name and File) and text parameters as a multipart form to the
     * endpoint path; the callback runs on the main thread.
     */
    public final void request(HttpMethod method, String path, List files, Map params, RequestCallback callback) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry parameter = (Map.Entry) entry;
                form.addFormDataPart(String.valueOf(parameter.getKey()), String.valueOf(parameter.getValue()));
            }
        }
        if (files != null) {
            for (Object item : files) {
                Pair2 part = (Pair2) item;
                File file = (File) part.second;
                form.addFormDataPart((String) part.first, file.getName(), RequestBody.create(file, OCTET_STREAM));
            }
        }
        send(method, path, form.build(), callback);
    }

    private void send(HttpMethod method, String path, RequestBody body, RequestCallback callback) {
        String baseUrl = (String) first;
        String url = baseUrl.endsWith("/") || path.startsWith("/") ? baseUrl + path : baseUrl + "/" + path;
        Request.Builder builder = new Request.Builder().url(url)
                .header("X-Package-Name", String.valueOf(second))
                .header("X-Time-Zone", String.valueOf(fourth));
        String token = (String) third;
        if (token != null && token.length() != 0) {
            builder.header("Authorization", "Bearer " + token);
        }
        if (method == HttpMethod.GET) {
            builder.get();
        } else {
            builder.post(body != null ? body : RequestBody.create(new byte[0], null));
        }
        Handler mainThread = new Handler(Looper.getMainLooper());
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No HTTP status: reported as status 0 without a body.
                mainThread.post(() -> callback.onResponse(new JsonResponse(0, null)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int status = response.code();
                JsonElement json = null;
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody != null ? responseBody.string() : "";
                    if (text.length() != 0) {
                        json = JsonParser.parseString(text);
                    }
                } catch (IOException | RuntimeException e) {
                    // An unreadable or non-JSON body is passed on as no body.
                    json = null;
                }
                JsonElement parsed = json;
                mainThread.post(() -> callback.onResponse(new JsonResponse(status, parsed)));
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    // ── Account session ───────────────────────────────────────────────────────

    /**
     * Whether a user is logged in to the app's account. For the session this is a stored
     * profile; for the API client a session token.
     */
    public final boolean isLoggedIn() {
        if (first instanceof DriveServiceBuilder) {
            String token = (String) ((DriveServiceBuilder) first).third;
            return fourth != null && token != null && token.length() != 0;
        }
        String token = (String) third;
        return token != null && token.length() != 0;
    }

    /** Trips are synced with the backend only while logged in. */
    public final boolean isSyncEnabled() {
        return isLoggedIn();
    }

    /**
     * Logs out: the stored profile, token and expiry are removed and the client stops sending the
     * token.
     */
    public final void clearSession() {
        SharedPreferences.Editor editor = ((SettingsStore) third).prefs.edit();
        editor.remove("com.sylevel.vmfit.logged.user");
        editor.remove("com.sylevel.vmfit.session.token");
        editor.remove("com.sylevel.vmfit.session.expire.time");
        editor.apply();
        fourth = null;
        if (fifth instanceof MutableStateFlow) {
            ((MutableStateFlow) fifth).setValue(null);
        }
        if (first instanceof DriveServiceBuilder) {
            ((DriveServiceBuilder) first).third = null;
        }
    }

    /** The user's weight in kg: the account's when logged in with one, else the settings'. */
    public final float getWeight() {
        UserProfile user = (UserProfile) fourth;
        if (user != null && user.weight > 0f) {
            return user.weight;
        }
        return ((MapTrackingController) second).getUserWeight();
    }

    // ── Strava upload service ─────────────────────────────────────────────────

    /** Marks a Strava upload as processed, so its status is not polled again. */
    public final int markProcessed(long uploadId) {
        SQLiteDatabase database = ((AppContainer) owner).database;
        ContentValues values = new ContentValues();
        values.put("processed", 1);
        return database.update("STRAVA_UPLOAD_STATUS", values, "upload_id = ?", new String[]{String.valueOf(uploadId)});
    }
}
