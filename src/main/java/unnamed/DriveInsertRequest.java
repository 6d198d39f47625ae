package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Drive files.create: the new file's metadata, and with setMediaContent its content too (sent as
 * one multipart upload to the /upload/ endpoint). execute() returns the created file.
 */
public final class DriveInsertRequest {
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final DriveService drive;
    public final String method;
    public final String path;
    public final DriveFile metadata;
    public final Class responseClass;
    private MediaContent mediaContent;
    private String fields;

    public DriveInsertRequest(DriveService drive, String method, String path, DriveFile metadata, Class responseClass) {
        this.drive = drive;
        this.method = method;
        this.path = path;
        this.metadata = metadata;
        this.responseClass = responseClass;
    }

    public void setMediaContent(MediaContent content) {
        this.mediaContent = content;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public DriveFile execute() throws IOException {
        RequestBody metadataBody = RequestBody.create(DriveService.JSON.toJson(metadata), JSON_TYPE);
        HttpUrl.Builder url;
        RequestBody body;
        if (mediaContent == null) {
            url = HttpUrl.get(drive.url(path)).newBuilder();
            body = metadataBody;
        } else {
            // Content goes to the upload endpoint ("/upload/" + service path) with the metadata as
            // the first part.
            String uploadPath = path.startsWith("/") ? path : "/upload/" + drive.servicePath + path;
            url = HttpUrl.get(drive.url(uploadPath)).newBuilder().setQueryParameter("uploadType", "multipart");
            MediaType contentType = MediaType.parse(mediaContent.type != null ? mediaContent.type : "application/octet-stream");
            body = new MultipartBody.Builder().setType(MediaType.get("multipart/related"))
                    .addPart(metadataBody)
                    .addPart(RequestBody.create(mediaContent.bytes, contentType, 0, mediaContent.length))
                    .build();
        }
        if (fields != null) {
            url.setQueryParameter("fields", fields);
        }
        Request request = new Request.Builder().url(url.build()).method(method, body).build();
        return (DriveFile) drive.execute(request, responseClass);
    }
}
