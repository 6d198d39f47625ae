package unnamed;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the Google Drive REST API v3 (what DriveSyncWorker builds with the user's access
 * token): the root URL (e.g. https://www.googleapis.com/), the service path (drive/v3/) and an HTTP
 * client that sends every request with the token. The request classes (DriveListRequest,
 * DriveInsertRequest, DriveUpdateRequest, DownloadRequest, DeleteRequest) run through it.
 */
public final class DriveService {
    /** Drive's JSON (file metadata, file lists); fields are named as in the REST API. */
    public static final Gson JSON = new Gson();

    public final OkHttpClient transport;
    public final String rootUrl;
    public final String servicePath;
    public final String applicationName;

    public DriveService(OkHttpClient transport, Interceptor credentials, String rootUrl, String servicePath, String applicationName) {
        this.transport = transport.newBuilder().addInterceptor(credentials).build();
        this.rootUrl = rootUrl.endsWith("/") ? rootUrl : rootUrl + "/";
        this.servicePath = servicePath;
        this.applicationName = applicationName;
    }

    /** Adds "Authorization: Bearer <token>" (and the app's name as User-Agent) to each request. */
    public static Interceptor bearerAuth(String accessToken, String applicationName) {
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + accessToken)
                .header("User-Agent", applicationName)
                .build());
    }

    /**
     * The URL of a REST path: one starting with "/" is taken from the root URL (as "/upload/" +
     * servicePath + "files"), any other from root + service path (as "files").
     */
    public String url(String path) {
        if (path.startsWith("/")) {
            return rootUrl + path.substring(1);
        }
        return rootUrl + servicePath + path;
    }

    /** Sends request; a non-2xx answer fails with an IOException carrying code and body. */
    public byte[] send(Request request) throws IOException {
        try (Response response = transport.newCall(request).execute()) {
            ResponseBody body = response.body();
            byte[] bytes = body != null ? body.bytes() : new byte[0];
            if (!response.isSuccessful()) {
                throw new IOException("Drive " + request.method() + " " + request.url().encodedPath() + " failed: "
                        + response.code() + " " + new String(bytes, "UTF-8"));
            }
            return bytes;
        }
    }

    /** Sends request and reads the JSON answer as responseClass. */
    public <T> T execute(Request request, Class<T> responseClass) throws IOException {
        byte[] bytes = send(request);
        return JSON.fromJson(new String(bytes, "UTF-8"), responseClass);
    }
}
