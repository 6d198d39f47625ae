package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Drive files.list: a query (q), the fields wanted, the space (appDataFolder for the app's hidden
 * folder), page size and page token. execute() returns one page.
 */
public final class DriveListRequest {
    /** Drive's largest page. */
    public static final int MAX_PAGE_SIZE = 1000;

    public final DriveService drive;
    public final String method;
    public final String path;
    public final Class responseClass;
    private final HttpUrl.Builder url;

    public DriveListRequest(DriveService drive, String method, String path, Object content, Class responseClass) {
        this.drive = drive;
        this.method = method;
        this.path = path;
        this.responseClass = responseClass;
        this.url = HttpUrl.get(drive.url(path)).newBuilder();
    }

    /** Lists the app's own hidden space (appDataFolder) instead of the user's Drive. */
    public void useAppDataSpace() {
        url.setQueryParameter("spaces", "appDataFolder");
    }

    public void setQuery(String q) {
        url.setQueryParameter("q", q);
    }

    public void setFields(String fields) {
        url.setQueryParameter("fields", fields);
    }

    public void setMaxPageSize() {
        url.setQueryParameter("pageSize", String.valueOf(MAX_PAGE_SIZE));
    }

    /** A null token (first page) sends none. */
    public void setPageToken(String pageToken) {
        if (pageToken == null) {
            url.removeAllQueryParameters("pageToken");
        } else {
            url.setQueryParameter("pageToken", pageToken);
        }
    }

    public FileList execute() throws IOException {
        Request request = new Request.Builder().url(url.build()).method(method, null).build();
        return (FileList) drive.execute(request, responseClass);
    }
}
