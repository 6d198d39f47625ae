package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylevel.vmfit.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.strava.worker.StravaUploadStatusWorker;

/**
 * The app's access to Strava: exchanges the authorisation code that StravaAuthActivity receives
 * for an OAuth token (kept as Strava's JSON under com.sylevel.gpstrack.strava.token.data in the
 * default preferences), refreshes it when it runs out, and uploads a trip as a GPX file. An
 * accepted upload is recorded in STRAVA_UPLOAD_STATUS, whose progress StravaUploadStatusWorker
 * follows. Addresses and the app's client id and secret come from string resources. Blocking: run
 * it off the main thread.
 */
public final class StravaRepository {
    public static final String TOKEN_KEY = "com.sylevel.gpstrack.strava.token.data";
    public static final String STATUS_WORK_NAME = "strava_upload_status";

    public final AppContainer container;
    public final MapTrackingController settings;
    /** The Strava upload service (AppContainer.createTripContext()). */
    public final DriveServiceBuilder service;
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .build();

    public StravaRepository(AppContainer container, MapTrackingController settings, DriveServiceBuilder service) {
        this.container = container;
        this.settings = settings;
        this.service = service;
    }

    public final Context context() {
        return this.container.app;
    }

    public final SharedPreferences preferences() {
        return (SharedPreferences) this.settings.preferences;
    }

    public final StravaToken readToken() {
        String json = preferences().getString(TOKEN_KEY, null);
        if (json == null || json.length() == 0) {
            return null;
        }
        return (StravaToken) this.container.getSingletonPrefs().fromJson(StravaToken.class, json);
    }

    /** A token was granted (it may still need a refresh). */
    public final boolean hasToken() {
        StravaToken token = readToken();
        return token != null && token.getAccessToken() != null && token.getAccessToken().length() != 0;
    }

    /**
     * Exchanges Strava's authorisation code for a token and stores it. Returns whether a token was
     * stored.
     */
    public final boolean exportActivity(String authCode) throws IOException {
        if (authCode == null || authCode.length() == 0) {
            return false;
        }
        Context context = context();
        FormBody body = new FormBody.Builder()
                .add("client_id", context.getString(R.string.strava_client_id))
                .add("client_secret", context.getString(R.string.strava_client_secret))
                .add("code", authCode)
                .add("grant_type", "authorization_code")
                .build();
        return requestToken(body);
    }

    /** Posts a token request and stores the answer; false when Strava refuses it. */
    public final boolean requestToken(RequestBody body) throws IOException {
        Request request = new Request.Builder().url(context().getString(R.string.strava_token_url)).post(body).build();
        try (Response response = this.httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            String json = response.body().string();
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            if (!object.has("access_token")) {
                return false;
            }
            preferences().edit().putString(TOKEN_KEY, json).apply();
            return true;
        }
    }

    /** A token fit for a request, refreshed first when it has run out; null when there is none. */
    public final StravaToken validToken() throws IOException {
        StravaToken token = readToken();
        if (token == null) {
            return null;
        }
        if (token.isValid()) {
            return token;
        }
        String refreshToken = token.getRefreshToken();
        if (refreshToken == null || refreshToken.length() == 0) {
            return null;
        }
        Context context = context();
        FormBody body = new FormBody.Builder()
                .add("client_id", context.getString(R.string.strava_client_id))
                .add("client_secret", context.getString(R.string.strava_client_secret))
                .add("refresh_token", refreshToken)
                .add("grant_type", "refresh_token")
                .build();
        return requestToken(body) ? readToken() : null;
    }

    /**
     * Uploads the trip's GPX file. SuccessResult(TRUE) once Strava accepted it; NoOpDispatcher
     * when there is no usable token (the user must authorise the app first); FailureResult with
     * the message to show otherwise.
     */
    public final ExportState uploadTrip(TripRecord trip, File gpxFile) throws IOException {
        StravaToken token = validToken();
        if (token == null) {
            return NoOpDispatcher.INSTANCE;
        }
        Context context = context();
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data_type", "gpx")
                .addFormDataPart("name", trip.getName() != null ? trip.getName() : "")
                .addFormDataPart("external_id", gpxFile.getName())
                .addFormDataPart("file", gpxFile.getName(), RequestBody.create(gpxFile, MediaType.parse("application/gpx+xml")))
                .build();
        Request request = new Request.Builder()
                .url(context.getString(R.string.strava_upload_url))
                .header("Authorization", "Bearer " + token.getAccessToken())
                .post(body)
                .build();
        try (Response response = this.httpClient.newCall(request).execute()) {
            if (response.code() == 401) {
                return NoOpDispatcher.INSTANCE;
            }
            String json = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful() || json.length() == 0) {
                return new FailureResult(new StringResource(R.string.strava_upload_failed_message, new Object[]{trip.getName()}));
            }
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            long uploadId = object.has("id") && !object.get("id").isJsonNull() ? object.get("id").getAsLong() : 0L;
            if (uploadId <= 0L) {
                return new FailureResult(new StringResource(R.string.strava_upload_failed_message, new Object[]{trip.getName()}));
            }
            ContentValues values = new ContentValues();
            values.put("upload_id", uploadId);
            values.put("trip_id", trip.rowId);
            values.put("processed", 0);
            this.container.database.insert("STRAVA_UPLOAD_STATUS", null, values);
            // The worker asks for the result, and asks again (retry) while Strava still processes the file.
            OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(StravaUploadStatusWorker.class)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            WorkManager.getInstance(context).enqueueUniqueWork(STATUS_WORK_NAME, ExistingWorkPolicy.REPLACE, work);
            return new SuccessResult(Boolean.TRUE);
        }
    }
}
