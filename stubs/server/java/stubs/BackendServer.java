// Stands in for the app's backend (R.string.api_url, http://127.0.0.1:8765/api/): the calls the app makes under /api/.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's backend: one handler for /api/, each call by its path (DriveServiceBuilder.request
 * sends JSON bodies with X-Package-Name, X-Time-Zone and, when logged in, a bearer token).
 */
public final class BackendServer implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            switch (path) {
                case "conditions":
                    conditions(exchange);
                    break;
                case "upload_trip":
                    uploadTrip(exchange);
                    break;
                case "upload_track_file":
                    uploadTrackFile(exchange);
                    break;
                case "delete_trip":
                    deleteTrip(exchange);
                    break;
                case "activity_link":
                    activityLink(exchange);
                    break;
                case "delete_activity_link":
                    deleteActivityLink(exchange);
                    break;
                case "place":
                    place(exchange);
                    break;
                case "measurement_units":
                    measurementUnits(exchange);
                    break;
                case "get_trip_media":
                    getTripMedia(exchange);
                    break;
                case "delete_trip_media":
                    deleteTripMedia(exchange);
                    break;
                default:
                    send(exchange, 404, error("unknown call " + path));
                    break;
            }
        } finally {
            exchange.close();
        }
    }

    static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(reader);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    /** The fields of a query string or form body (name=value pairs joined by &). */
    static Map<String, String> query(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static JsonObject error(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error", message);
        return json;
    }

    static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ── conditions (LocationRepository.fetchConditions) ───────────────────────

    /** The places the weather service has readings and forecasts for (fed by the caller). */
    public static final List<Place> places = new ArrayList<>();

    /** A place's hourly weather (observed and forecast) and its air readings. */
    public static final class Place {
        public final double latitude;
        public final double longitude;
        /** US AQI index. */
        public final int airQualityIndex;
        /** Pollen grains per m³. */
        public final int pollenGrains;
        /** By time, earliest first. */
        public final List<Hour> hours = new ArrayList<>();

        public Place(double latitude, double longitude, int airQualityIndex, int pollenGrains) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.airQualityIndex = airQualityIndex;
            this.pollenGrains = pollenGrains;
        }

        public Place hour(long timeMillis, float temperatureCelsius, int humidity, float windKmh, int windDirection, int weatherCode, boolean day) {
            hours.add(new Hour(timeMillis, temperatureCelsius, humidity, windKmh, windDirection, weatherCode, day));
            return this;
        }
    }

    /** The weather of one hour at a place, in metric units. */
    public static final class Hour {
        final long timeMillis;
        final float temperature;
        final int humidity;
        final float windSpeed;
        final int windDirection;
        final int weatherCode;
        final boolean day;

        Hour(long timeMillis, float temperature, int humidity, float windSpeed, int windDirection, int weatherCode, boolean day) {
            this.timeMillis = timeMillis;
            this.temperature = temperature;
            this.humidity = humidity;
            this.windSpeed = windSpeed;
            this.windDirection = windDirection;
            this.weatherCode = weatherCode;
            this.day = day;
        }
    }

    /** How near (km) a held place must be to the asked position. */
    private static final double PLACE_RADIUS_KM = 25.0;
    private static final int HOURLY_COUNT = 24;

    /**
     * The conditions at the asked position and time from the nearest held place: the hour that
     * contains the time as "current" (metric), the following hours as labelled cards in the asked
     * units (measurement_units 0 metric, 1 imperial; times in the caller's X-Time-Zone) with their
     * weather code and day flag, and the
     * air quality and pollen levels.
     */
    private static void conditions(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        if (!request.has("lat") || !request.has("lon") || !request.has("time")) {
            send(exchange, 400, error("lat, lon and time are required"));
            return;
        }
        double lat = request.get("lat").getAsDouble();
        double lon = request.get("lon").getAsDouble();
        long time = request.get("time").getAsLong();
        boolean imperial = request.has("measurement_units") && request.get("measurement_units").getAsInt() == 1;
        Place place = nearest(lat, lon);
        if (place == null) {
            send(exchange, 404, error("no conditions for this place"));
            return;
        }
        String zone = exchange.getRequestHeaders().getFirst("X-Time-Zone");
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.US);
        hourFormat.setTimeZone(TimeZone.getTimeZone(zone != null ? zone : "UTC"));

        JsonObject answer = new JsonObject();
        int now = -1;
        for (int i = 0; i < place.hours.size(); i++) {
            if (place.hours.get(i).timeMillis <= time) {
                now = i;
            }
        }
        if (now >= 0 && time - place.hours.get(now).timeMillis < 3600000L) {
            Hour hour = place.hours.get(now);
            JsonObject current = new JsonObject();
            current.addProperty("temperature", hour.temperature);
            current.addProperty("humidity", hour.humidity);
            current.addProperty("wind_speed", hour.windSpeed);
            current.addProperty("wind_direction", hour.windDirection);
            current.addProperty("weather_code", hour.weatherCode);
            current.addProperty("is_day", hour.day ? 1 : 0);
            answer.add("current", current);
        }
        if (request.has("hourly") && request.get("hourly").getAsBoolean()) {
            JsonArray hourly = new JsonArray();
            for (Hour hour : place.hours) {
                if (hour.timeMillis > time && hourly.size() < HOURLY_COUNT) {
                    JsonObject card = new JsonObject();
                    card.addProperty("label", "<b>" + hourFormat.format(new Date(hour.timeMillis)) + "</b>");
                    float temperature = imperial ? hour.temperature * 9f / 5f + 32f : hour.temperature;
                    float wind = imperial ? hour.windSpeed / 1.609344f : hour.windSpeed;
                    card.addProperty("details", String.format(Locale.US, "%.0f°%s<br/>%.0f %s<br/>%d %%",
                            temperature, imperial ? "F" : "C", wind, imperial ? "mph" : "km/h", hour.humidity));
                    card.addProperty("weather_code", hour.weatherCode);
                    card.addProperty("is_day", hour.day ? 1 : 0);
                    hourly.add(card);
                }
            }
            answer.add("hourly", hourly);
        }
        if (request.has("air_health") && request.get("air_health").getAsBoolean()) {
            JsonObject air = new JsonObject();
            air.addProperty("aqiText", "<b>" + place.airQualityIndex + "</b> " + aqiCategory(place.airQualityIndex));
            air.addProperty("pollenText", "<b>" + place.pollenGrains + "</b> " + pollenLevel(place.pollenGrains));
            answer.add("air_health", air);
        }
        send(exchange, 200, answer);
    }

    private static Place nearest(double lat, double lon) {
        Place best = null;
        double bestKm = PLACE_RADIUS_KM;
        for (Place place : places) {
            double km = distanceKm(lat, lon, place.latitude, place.longitude);
            if (km <= bestKm) {
                best = place;
                bestKm = km;
            }
        }
        return best;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The US AQI category of an index. */
    private static String aqiCategory(int index) {
        if (index <= 50) return "Good";
        if (index <= 100) return "Moderate";
        if (index <= 150) return "Unhealthy for sensitive groups";
        if (index <= 200) return "Unhealthy";
        if (index <= 300) return "Very unhealthy";
        return "Hazardous";
    }

    /** The pollen level of a count (grains per m³). */
    private static String pollenLevel(int grains) {
        if (grains < 30) return "Low";
        if (grains < 100) return "Moderate";
        if (grains < 500) return "High";
        return "Very high";
    }

    // ── the account's trips, links, places and units (TripSyncManager, HttpUploadRequest,
    //    ReverseGeocodeCoroutine, SettingsFragment, TripDetailViewModel, DeleteTripMediaClickListener) ──

    /** The signed-in accounts by session token (the app sends it as "Authorization: Bearer ..."). */
    public static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The share links made by activity_link, by their address. */
    public static final Map<String, Link> links = new ConcurrentHashMap<>();
    /** The named places the backend knows (its gazetteer), which "place" names positions from. */
    public static final List<PlaceName> placeNames = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final AtomicLong nextId = new AtomicLong(1);
    /** Code of the backend's error for a missing or expired session (the app then logs out). */
    public static final int NOT_LOGGED_IN = 104;

    /** A user's account: what signing in on the backend made, and what the app stored in it. */
    public static final class Account {
        public volatile int measurementUnits;
        /** The uploaded trips by their id here. */
        public final Map<Long, Trip> trips = new ConcurrentHashMap<>();
    }

    /** An uploaded trip: the app's trip JSON, its track file and its media. */
    public static final class Trip {
        public final long id;
        public volatile JsonObject data;
        public volatile byte[] track;
        public final List<JsonObject> media = new java.util.concurrent.CopyOnWriteArrayList<>();

        Trip(long id, JsonObject data) {
            this.id = id;
            this.data = data;
        }
    }

    /** A share link: the trip's JSON, its share image, its track when sent, and the units to show it in. */
    public static final class Link {
        public final String address;
        public final JsonObject trip;
        public final byte[] image;
        public final byte[] track;
        public final int measurementUnits;

        Link(String address, JsonObject trip, byte[] image, byte[] track, int measurementUnits) {
            this.address = address;
            this.trip = trip;
            this.image = image;
            this.track = track;
            this.measurementUnits = measurementUnits;
        }
    }

    /** A named place of the gazetteer. */
    public static final class PlaceName {
        public final String name;
        public final double latitude;
        public final double longitude;

        public PlaceName(String name, double latitude, double longitude) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Signs a user in: the account the session token stands for. */
    public static Account signIn(String token) {
        return accounts.computeIfAbsent(token, t -> new Account());
    }

    /** Forgets every account, link and place name, as a new server. */
    public static void reset() {
        accounts.clear();
        links.clear();
        placeNames.clear();
    }

    static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", error);
        return json;
    }

    /** The account of the request's bearer token; null (and a 401 answer sent) when there is none. */
    private static Account account(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = authorization != null && authorization.startsWith("Bearer ")
                ? accounts.get(authorization.substring("Bearer ".length())) : null;
        if (account == null) {
            send(exchange, 401, error(NOT_LOGGED_IN, "User not logged!"));
        }
        return account;
    }

    private static JsonObject with(String name, Number value) {
        JsonObject json = new JsonObject();
        json.addProperty(name, value);
        return json;
    }

    /** Stores the trip (a new one, or the held one its server_id names) and answers its id. */
    private static void uploadTrip(HttpExchange exchange) throws IOException {
        Account account = account(exchange);
        if (account == null) {
            return;
        }
        JsonObject trip = body(exchange);
        if (!trip.has("start_date_time_millis")) {
            send(exchange, 400, error(400, "Invalid trip"));
            return;
        }
        long serverId = trip.has("server_id") ? trip.get("server_id").getAsLong() : 0L;
        Trip held = serverId > 0L ? account.trips.get(serverId) : null;
        if (held == null) {
            held = new Trip(nextId.getAndIncrement(), trip);
            account.trips.put(held.id, held);
        }
        trip.addProperty("server_id", held.id);
        held.data = trip;
        send(exchange, 200, with("trip_id", held.id));
    }

    /** Stores the track file (multipart "file") of the held trip that trip_id names. */
    private static void uploadTrackFile(HttpExchange exchange) throws IOException {
        Account account = account(exchange);
        if (account == null) {
            return;
        }
        Map<String, byte[]> form = multipart(exchange);
        byte[] id = form.get("trip_id");
        byte[] file = form.get("file");
        Trip trip = id != null ? account.trips.get(Long.parseLong(new String(id, StandardCharsets.UTF_8).trim())) : null;
        if (trip == null || file == null) {
            send(exchange, 404, error(404, "Trip not found"));
            return;
        }
        trip.track = file;
        JsonObject answer = with("trip_id", trip.id);
        answer.addProperty("size", file.length);
        send(exchange, 200, answer);
    }

    /** Deletes the held trip that trip_id names, with its track and media. */
    private static void deleteTrip(HttpExchange exchange) throws IOException {
        Account account = account(exchange);
        if (account == null) {
            return;
        }
        JsonObject request = body(exchange);
        Trip trip = request.has("trip_id") ? account.trips.remove(request.get("trip_id").getAsLong()) : null;
        if (trip == null) {
            send(exchange, 404, error(404, "Trip not found"));
            return;
        }
        send(exchange, 200, with("trip_id", trip.id));
    }

    /** Makes a share link from the trip's JSON (activity_data), image and optional track. */
    private static void activityLink(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = multipart(exchange);
        byte[] data = form.get("activity_data");
        byte[] image = form.get("share_image");
        if (data == null || image == null) {
            send(exchange, 400, error(400, "activity_data and share_image are required"));
            return;
        }
        JsonObject trip = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] units = form.get("measurement_units");
        String address = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/l/" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        links.put(address, new Link(address, trip, image, form.get("track_data"),
                units != null ? Integer.parseInt(new String(units, StandardCharsets.UTF_8).trim()) : 0));
        JsonObject answer = new JsonObject();
        answer.addProperty("link", address);
        send(exchange, 200, answer);
    }

    private static void deleteActivityLink(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        Link link = request.has("link") ? links.remove(request.get("link").getAsString()) : null;
        if (link == null) {
            send(exchange, 404, error(404, "Link not found"));
            return;
        }
        send(exchange, 200, new JsonObject());
    }

    /** The name of the nearest known place within PLACE_RADIUS_KM of lat/lon. */
    private static void place(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        if (!request.has("lat") || !request.has("lon")) {
            send(exchange, 400, error(400, "lat and lon are required"));
            return;
        }
        double lat = request.get("lat").getAsDouble();
        double lon = request.get("lon").getAsDouble();
        PlaceName best = null;
        double bestKm = PLACE_RADIUS_KM;
        for (PlaceName place : placeNames) {
            double km = distanceKm(lat, lon, place.latitude, place.longitude);
            if (km <= bestKm) {
                best = place;
                bestKm = km;
            }
        }
        if (best == null) {
            send(exchange, 404, error(404, "No place here"));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("name", best.name);
        send(exchange, 200, answer);
    }

    /** Stores the account's unit system (an index: 0 metric, 1 imperial). */
    private static void measurementUnits(HttpExchange exchange) throws IOException {
        Account account = account(exchange);
        if (account == null) {
            return;
        }
        JsonObject request = body(exchange);
        int units = request.has("measurement_units") ? request.get("measurement_units").getAsInt() : -1;
        if (units != 0 && units != 1) {
            send(exchange, 400, error(400, "Invalid measurement units"));
            return;
        }
        account.measurementUnits = units;
        send(exchange, 200, with("measurement_units", units));
    }

    /** The media list of the held trip that trip_id names. */
    private static void getTripMedia(HttpExchange exchange) throws IOException {
        Account account = account(exchange);
        if (account == null) {
            return;
        }
        JsonObject request = body(exchange);
        Trip trip = request.has("trip_id") ? account.trips.get(request.get("trip_id").getAsLong()) : null;
        if (trip == null) {
            send(exchange, 404, error(404, "Trip not found"));
            return;
        }
        JsonArray media = new JsonArray();
        for (JsonObject item : trip.media) {
            media.add(item);
        }
        send(exchange, 200, media);
    }

    /** Deletes the media item that media_id names from whichever of the account's trips holds it. */
    private static void deleteTripMedia(HttpExchange exchange) throws IOException {
        Account account = account(exchange);
        if (account == null) {
            return;
        }
        JsonObject request = body(exchange);
        long mediaId = request.has("media_id") ? request.get("media_id").getAsLong() : 0L;
        for (Trip trip : account.trips.values()) {
            for (JsonObject item : trip.media) {
                if (item.has("media_id") && item.get("media_id").getAsLong() == mediaId) {
                    trip.media.remove(item);
                    send(exchange, 200, with("media_id", mediaId));
                    return;
                }
            }
        }
        send(exchange, 404, error(404, "Media not found"));
    }

    /** The parts of a multipart/form-data body by name (text fields as their UTF-8 bytes). */
    static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type != null ? type.indexOf("boundary=") : -1;
        Map<String, byte[]> parts = new LinkedHashMap<>();
        if (at < 0) {
            return parts;
        }
        String boundaryText = type.substring(at + "boundary=".length()).replace("\"", "");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        byte[] delimiter = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            headersStart += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, ("\r\n--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next));
            }
            start = next + 2;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
