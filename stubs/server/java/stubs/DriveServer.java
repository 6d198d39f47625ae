// Stands in for Google Drive's REST API v3 (R.string.google_api_url, the root DriveSyncWorker gives its DriveService): files.list, create, update, get (alt=media) and delete in the app-data folder.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Drive, for one app: each Google account has its own hidden app-data folder ("appDataFolder"),
 * reached with an access token that Google's authorisation ({@link GoogleAuthorization}) granted
 * for the drive.appdata scope. The files of that space, with their metadata (id, name, mimeType,
 * parents, modifiedTime, size) and content, answer the calls the app's Drive client makes:
 * GET drive/v3/files (spaces=appDataFolder, q of "'<id>' in parents", "name = '...'",
 * "mimeType = '...'", "trashed = false" joined by "and"; pageSize, pageToken), POST drive/v3/files
 * (metadata only, e.g. a folder), resumable uploads (POST upload/drive/v3/files?uploadType=resumable
 * with the metadata of a new file, or PATCH upload/drive/v3/files/{id}?uploadType=resumable for new
 * content, PATCH also as POST with X-HTTP-Method-Override; then PUT of the content to the session
 * URL that the Location header gives), GET drive/v3/files/{id}?alt=media and DELETE
 * drive/v3/files/{id}.
 */
public final class DriveServer implements HttpHandler {
    public static final String FOLDER = "application/vnd.google-apps.folder";
    public static final String APP_DATA = "appDataFolder";

    /** Access tokens granted for the app-data scope -> the account. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Each account's app-data space: file id -> file, in creation order. */
    private static final Map<String, Map<String, DriveFile>> spaces = new ConcurrentHashMap<>();
    /** Open upload sessions: upload id -> the file (new, or in its space) whose content comes next. */
    private static final Map<String, DriveFile> uploads = new ConcurrentHashMap<>();

    public static final class DriveFile {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public String name;
        public String mimeType;
        public List<String> parents;
        public long modifiedTime;
        public byte[] content = new byte[0];
    }

    /** Google's authorisation grants the account a token for its app-data folder. */
    public static String grant(String account) {
        String token = "ya29." + UUID.randomUUID();
        tokens.put(token, account);
        return token;
    }

    /** The files of the account's app-data folder, by name (folders included). */
    public static Map<String, DriveFile> files(String account) {
        Map<String, DriveFile> byName = new LinkedHashMap<>();
        for (DriveFile file : space(account).values()) {
            byName.put(file.name, file);
        }
        return byName;
    }

    /** Every account's Drive emptied, every token revoked. */
    public static void clear() {
        tokens.clear();
        spaces.clear();
        uploads.clear();
    }

    private static Map<String, DriveFile> space(String account) {
        return spaces.computeIfAbsent(account, a -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String account = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            if (account == null) {
                error(exchange, 401, "Invalid Credentials");
                return;
            }
            Map<String, DriveFile> space = space(account);
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = BackendServer.query(exchange.getRequestURI().getRawQuery());
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            String method = override != null ? override : exchange.getRequestMethod();
            byte[] body = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(exchange.getRequestBody()).readAllBytes() : exchange.getRequestBody().readAllBytes();
            synchronized (space) {
                if (path.equals("/drive/v3/files") && method.equals("GET")) {
                    list(exchange, space, query);
                } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                    DriveFile file = create(exchange, space, body);
                    if (file != null) {
                        store(exchange, space, file);
                    }
                } else if (path.startsWith("/upload/drive/v3/files") && method.equals("PUT")) {
                    DriveFile file = uploads.remove(String.valueOf(query.get("upload_id")));
                    if (file == null) {
                        error(exchange, 404, "No such upload session");
                        return;
                    }
                    file.content = body;
                    store(exchange, space, file);
                } else if (path.startsWith("/upload/drive/v3/files") && !"resumable".equals(query.get("uploadType"))) {
                    error(exchange, 400, "Only resumable uploads are served");
                } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                    DriveFile file = create(exchange, space, body);
                    if (file != null) {
                        session(exchange, file);
                    }
                } else if (path.startsWith("/upload/drive/v3/files/") && method.equals("PATCH")) {
                    DriveFile file = space.get(path.substring("/upload/drive/v3/files/".length()));
                    if (file == null) {
                        error(exchange, 404, "File not found");
                        return;
                    }
                    session(exchange, file);
                } else if (path.startsWith("/drive/v3/files/")) {
                    DriveFile file = space.get(path.substring("/drive/v3/files/".length()));
                    if (file == null) {
                        error(exchange, 404, "File not found");
                    } else if (method.equals("DELETE")) {
                        space.remove(file.id);
                        exchange.sendResponseHeaders(204, -1);
                    } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                        exchange.sendResponseHeaders(200, file.content.length == 0 ? -1 : file.content.length);
                        exchange.getResponseBody().write(file.content);
                    } else if (method.equals("GET")) {
                        BackendServer.send(exchange, 200, metadata(file));
                    } else {
                        error(exchange, 405, "Method not allowed");
                    }
                } else {
                    error(exchange, 404, "Not found");
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** files.list: the app-data space only; the query's clauses must all hold. */
    private static void list(HttpExchange exchange, Map<String, DriveFile> space, Map<String, String> query) throws IOException {
        if (!APP_DATA.equals(query.get("spaces"))) {
            error(exchange, 403, "Only the appDataFolder space is open to this app");
            return;
        }
        List<String[]> clauses = new ArrayList<>();
        String q = query.get("q");
        if (q != null) {
            for (String clause : splitAnd(q)) {
                String[] parsed = clause(clause.trim());
                if (parsed == null) {
                    error(exchange, 400, "Invalid Value: " + clause);
                    return;
                }
                clauses.add(parsed);
            }
        }
        List<DriveFile> matches = new ArrayList<>();
        for (DriveFile file : space.values()) {
            boolean all = true;
            for (String[] c : clauses) {
                all &= c[0].equals("parent") ? file.parents.contains(c[1])
                        : c[0].equals("name") ? file.name.equals(c[1])
                        : c[0].equals("mimeType") ? file.mimeType.equals(c[1])
                        : c[1].equals("false");
            }
            if (all) {
                matches.add(file);
            }
        }
        int pageSize = query.containsKey("pageSize") ? Integer.parseInt(query.get("pageSize")) : 100;
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int to = Math.min(matches.size(), from + pageSize);
        JsonArray files = new JsonArray();
        for (DriveFile file : matches.subList(Math.min(from, to), to)) {
            files.add(metadata(file));
        }
        JsonObject answer = new JsonObject();
        answer.add("files", files);
        if (to < matches.size()) {
            answer.addProperty("nextPageToken", String.valueOf(to));
        }
        BackendServer.send(exchange, 200, answer);
    }

    /** Opens an upload session for the file's content: its URL goes back in the Location header. */
    private static void session(HttpExchange exchange, DriveFile file) throws IOException {
        String id = UUID.randomUUID().toString();
        uploads.put(id, file);
        exchange.getResponseHeaders().set("Location", "http://" + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI().getPath() + "?uploadType=resumable&upload_id=" + id);
        exchange.sendResponseHeaders(200, -1);
    }

    /** Puts the file, new or changed, in its space, and answers with its metadata. */
    private static void store(HttpExchange exchange, Map<String, DriveFile> space, DriveFile file) throws IOException {
        file.modifiedTime = System.currentTimeMillis();
        space.put(file.id, file);
        BackendServer.send(exchange, 200, metadata(file));
    }

    /** The new file that files.create's JSON metadata describes, or null after an error answer: the parent must be the app-data folder or a folder in it. */
    private static DriveFile create(HttpExchange exchange, Map<String, DriveFile> space, byte[] body) throws IOException {
        JsonObject metadata = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        DriveFile file = new DriveFile();
        file.name = metadata.has("name") ? metadata.get("name").getAsString() : "Untitled";
        file.mimeType = metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream";
        file.parents = new ArrayList<>();
        if (metadata.has("parents")) {
            metadata.getAsJsonArray("parents").forEach(p -> file.parents.add(p.getAsString()));
        }
        if (file.parents.size() != 1) {
            error(exchange, 403, "Files of this app must have one parent in the appDataFolder");
            return null;
        }
        String parent = file.parents.get(0);
        if (!parent.equals(APP_DATA) && !(space.containsKey(parent) && FOLDER.equals(space.get(parent).mimeType))) {
            error(exchange, 404, "File not found: " + parent);
            return null;
        }
        return file;
    }

    private static JsonObject metadata(DriveFile file) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", file.id);
        json.addProperty("name", file.name);
        json.addProperty("mimeType", file.mimeType);
        JsonArray parents = new JsonArray();
        file.parents.forEach(parents::add);
        json.add("parents", parents);
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        json.addProperty("modifiedTime", rfc3339.format(new Date(file.modifiedTime)));
        if (!FOLDER.equals(file.mimeType)) {
            json.addProperty("size", String.valueOf(file.content.length));
        }
        return json;
    }

    /** Splits the query at " and " outside quoted literals. */
    private static List<String> splitAnd(String q) {
        List<String> parts = new ArrayList<>();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < q.length(); i++) {
            char c = q.charAt(i);
            if (c == '\\') {
                i++;
            } else if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && q.startsWith(" and ", i)) {
                parts.add(q.substring(start, i));
                start = i + 5;
                i += 4;
            }
        }
        parts.add(q.substring(start));
        return parts;
    }

    /** One clause as {field, value}: "'x' in parents", "name = 'x'", "mimeType = 'x'", "trashed = false". */
    private static String[] clause(String clause) {
        if (clause.endsWith(" in parents") && clause.startsWith("'")) {
            return new String[] {"parent", literal(clause.substring(0, clause.length() - " in parents".length()))};
        }
        for (String field : Arrays.asList("name", "mimeType")) {
            if (clause.startsWith(field + " = '")) {
                return new String[] {field, literal(clause.substring(field.length() + 3))};
            }
        }
        if (clause.equals("trashed = false") || clause.equals("trashed = true")) {
            return new String[] {"trashed", clause.substring(10)};
        }
        return null;
    }

    /** A quoted literal, its \' and \\ escapes undone. */
    private static String literal(String quoted) {
        String inner = quoted.substring(1, quoted.length() - 1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < inner.length(); i++) {
            char c = inner.charAt(i);
            out.append(c == '\\' && i + 1 < inner.length() ? inner.charAt(++i) : c);
        }
        return out.toString();
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        BackendServer.send(exchange, code, answer);
    }
}
