// Stands in for Strava's OAuth and upload API (R.string.strava_auth_url, strava_token_url, strava_upload_url, strava_deauthorize_url): the calls the app makes under /strava/.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Strava: the app's client (id and secret) is registered; a user approving the app on the
 * authorize page ({@link #approve}) gives a one-time code, which oauth/token exchanges for an
 * access and refresh token (refreshed the same way); api/v3/uploads takes a GPX file and makes an
 * activity of it (or finds that it duplicates one), GET api/v3/uploads/{id} reports the upload;
 * oauth/deauthorize revokes the user's grant.
 */
public final class StravaServer implements HttpHandler {
    public static final String CLIENT_ID = "vmfit-local";
    public static final String CLIENT_SECRET = "vmfit-local-secret";
    public static final String PROCESSING = "Your activity is still being processed.";
    public static final String READY = "Your activity is ready.";
    public static final String FAILED = "There was an error processing your activity.";

    /** How long an access token lasts (Strava: six hours). */
    public static volatile long tokenLifetimeSeconds = 21600L;
    /** One-time authorisation codes: code -> granted scope. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Access tokens -> grant, refresh tokens -> grant. */
    public static final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    public static final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    /** The uploads and the activities they made, by id. */
    public static final Map<Long, Upload> uploads = new ConcurrentHashMap<>();
    public static final Map<Long, Activity> activities = new ConcurrentHashMap<>();
    private static final AtomicLong nextId = new AtomicLong(1000);

    /** The user's grant to the app: its scope and its current tokens. */
    public static final class Grant {
        public final String scope;
        public volatile String accessToken;
        public volatile String refreshToken;
        public volatile long expiresAt;

        Grant(String scope) {
            this.scope = scope;
        }
    }

    public static final class Upload {
        public final long id;
        public final String externalId;
        public final String name;
        public final byte[] file;
        public volatile Long activityId;
        public volatile String error;
        public volatile String status = PROCESSING;

        Upload(long id, String externalId, String name, byte[] file) {
            this.id = id;
            this.externalId = externalId;
            this.name = name;
            this.file = file;
        }
    }

    public static final class Activity {
        public final long id;
        public final String name;
        /** The track's first point time (GPX text): two files with the same start are one activity. */
        public final String startTime;
        public final int points;

        Activity(long id, String name, String startTime, int points) {
            this.id = id;
            this.name = name;
            this.startTime = startTime;
            this.points = points;
        }
    }

    /**
     * The user approving the app on the authorize page the app opened: the redirect the browser
     * then follows, with a one-time code and the granted scope (or an error for a wrong client or
     * redirect).
     */
    public static String approve(String authorizeUrl) {
        Map<String, String> query = BackendServer.query(URI.create(authorizeUrl).getRawQuery());
        String redirect = query.get("redirect_uri");
        if (!CLIENT_ID.equals(query.get("client_id")) || !"code".equals(query.get("response_type"))) {
            return redirect + "?error=invalid_request";
        }
        String scope = "read," + query.get("scope");
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, scope);
        return redirect + "?state=&code=" + code + "&scope=" + URLEncoder.encode(scope, StandardCharsets.UTF_8);
    }

    /** The user refusing the app on the authorize page: the redirect the browser then follows. */
    public static String deny(String authorizeUrl) {
        return BackendServer.query(URI.create(authorizeUrl).getRawQuery()).get("redirect_uri") + "?state=&error=access_denied";
    }

    /** Forgets every code, token, upload and activity, as a new server. */
    public static void reset() {
        codes.clear();
        accessTokens.clear();
        refreshTokens.clear();
        uploads.clear();
        activities.clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/strava/".length());
            String method = exchange.getRequestMethod();
            if (path.equals("oauth/token") && method.equals("POST")) {
                token(exchange);
            } else if (path.equals("oauth/deauthorize") && method.equals("POST")) {
                deauthorize(exchange);
            } else if (path.equals("api/v3/uploads") && method.equals("POST")) {
                upload(exchange);
            } else if (path.startsWith("api/v3/uploads/") && method.equals("GET")) {
                uploadStatus(exchange, path.substring("api/v3/uploads/".length()));
            } else {
                BackendServer.send(exchange, 404, message("Record Not Found"));
            }
        } finally {
            exchange.close();
        }
    }

    static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    /** Exchanges a code (authorization_code) or a refresh token (refresh_token) for new tokens. */
    private static void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if (!CLIENT_ID.equals(form.get("client_id")) || !CLIENT_SECRET.equals(form.get("client_secret"))) {
            BackendServer.send(exchange, 401, message("Authorization Error"));
            return;
        }
        Grant grant;
        if ("authorization_code".equals(form.get("grant_type"))) {
            String scope = form.get("code") != null ? codes.remove(form.get("code")) : null;
            if (scope == null) {
                BackendServer.send(exchange, 400, message("Bad Request"));
                return;
            }
            grant = new Grant(scope);
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            grant = form.get("refresh_token") != null ? refreshTokens.remove(form.get("refresh_token")) : null;
            if (grant == null) {
                BackendServer.send(exchange, 400, message("Bad Request"));
                return;
            }
            accessTokens.remove(grant.accessToken);
        } else {
            BackendServer.send(exchange, 400, message("Bad Request"));
            return;
        }
        grant.accessToken = UUID.randomUUID().toString().replace("-", "");
        grant.refreshToken = UUID.randomUUID().toString().replace("-", "");
        grant.expiresAt = System.currentTimeMillis() / 1000L + tokenLifetimeSeconds;
        accessTokens.put(grant.accessToken, grant);
        refreshTokens.put(grant.refreshToken, grant);
        JsonObject answer = new JsonObject();
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_at", grant.expiresAt);
        answer.addProperty("expires_in", tokenLifetimeSeconds);
        answer.addProperty("refresh_token", grant.refreshToken);
        answer.addProperty("access_token", grant.accessToken);
        BackendServer.send(exchange, 200, answer);
    }

    /** Revokes the grant of the access token (form field access_token): its tokens stop working. */
    private static void deauthorize(HttpExchange exchange) throws IOException {
        String token = form(exchange).get("access_token");
        Grant grant = token != null ? accessTokens.remove(token) : null;
        if (grant == null) {
            BackendServer.send(exchange, 401, message("Authorization Error"));
            return;
        }
        refreshTokens.remove(grant.refreshToken);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        BackendServer.send(exchange, 200, answer);
    }

    /** The grant of the request's bearer token when it is valid and may write activities; else a 401 is sent. */
    private static Grant grant(HttpExchange exchange, String needed) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Grant grant = authorization != null && authorization.startsWith("Bearer ")
                ? accessTokens.get(authorization.substring("Bearer ".length())) : null;
        if (grant == null || grant.expiresAt <= System.currentTimeMillis() / 1000L || !grant.scope.contains(needed)) {
            BackendServer.send(exchange, 401, message("Authorization Error"));
            return null;
        }
        return grant;
    }

    /**
     * Takes a GPX file (multipart: data_type, name, external_id, file) and processes it: a track
     * makes a new activity unless one with the same start exists (then the upload fails as its
     * duplicate); a file without track points fails. Answers the upload, still "processing", as
     * Strava does (201).
     */
    private static void upload(HttpExchange exchange) throws IOException {
        if (grant(exchange, "activity:write") == null) {
            return;
        }
        Map<String, byte[]> form = BackendServer.multipart(exchange);
        byte[] file = form.get("file");
        String dataType = text(form.get("data_type"));
        if (file == null || !"gpx".equals(dataType)) {
            BackendServer.send(exchange, 400, message("Bad Request"));
            return;
        }
        String externalId = text(form.get("external_id"));
        Upload upload = new Upload(nextId.getAndIncrement(), externalId, text(form.get("name")), file);
        JsonObject answer = json(upload);
        uploads.put(upload.id, upload);
        process(upload);
        BackendServer.send(exchange, 201, answer);
    }

    private static void process(Upload upload) {
        String gpx = new String(upload.file, StandardCharsets.UTF_8);
        Matcher point = Pattern.compile("<trkpt\\b[^>]*>(.*?)</trkpt>", Pattern.DOTALL).matcher(gpx);
        int points = 0;
        String start = null;
        while (point.find()) {
            points++;
            if (start == null) {
                Matcher time = Pattern.compile("<time>([^<]+)</time>").matcher(point.group(1));
                start = time.find() ? time.group(1) : null;
            }
        }
        if (points == 0 || start == null) {
            upload.error = "Improperly formatted data.";
            upload.status = FAILED;
            return;
        }
        for (Activity activity : activities.values()) {
            if (activity.startTime.equals(start)) {
                upload.error = upload.externalId + " duplicate of activity " + activity.id;
                upload.status = FAILED;
                return;
            }
        }
        Activity activity = new Activity(nextId.getAndIncrement(), upload.name, start, points);
        activities.put(activity.id, activity);
        upload.activityId = activity.id;
        upload.status = READY;
    }

    private static void uploadStatus(HttpExchange exchange, String id) throws IOException {
        if (grant(exchange, "activity:write") == null) {
            return;
        }
        Upload upload;
        try {
            upload = uploads.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            upload = null;
        }
        if (upload == null) {
            BackendServer.send(exchange, 404, message("Record Not Found"));
            return;
        }
        BackendServer.send(exchange, 200, json(upload));
    }

    private static JsonObject json(Upload upload) {
        JsonObject json = new JsonObject();
        json.addProperty("id", upload.id);
        json.addProperty("id_str", String.valueOf(upload.id));
        json.addProperty("external_id", upload.externalId);
        json.add("error", upload.error != null ? new com.google.gson.JsonPrimitive(upload.error) : JsonNull.INSTANCE);
        json.addProperty("status", upload.status);
        JsonElement activity = upload.activityId != null ? new com.google.gson.JsonPrimitive(upload.activityId) : JsonNull.INSTANCE;
        json.add("activity_id", activity);
        return json;
    }

    private static String text(byte[] bytes) {
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /** The fields of a form body (application/x-www-form-urlencoded). */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return BackendServer.query(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
