package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Drive files.update of a file's content (PATCH to the /upload/ endpoint, uploadType=media).
 * execute() returns the updated file.
 */
public final class DriveUpdateRequest {
    public final DriveService drive;
    public final String fileId;
    public final MediaContent content;
    private String fields;

    public DriveUpdateRequest(DriveService drive, String fileId, MediaContent content) {
        if (fileId == null) {
            throw new IllegalArgumentException("Required parameter fileId must be specified.");
        }
        this.drive = drive;
        this.fileId = fileId;
        this.content = content;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public DriveFile execute() throws IOException {
        HttpUrl.Builder url = HttpUrl.get(drive.url("/upload/" + drive.servicePath + "files/" + fileId)).newBuilder()
                .setQueryParameter("uploadType", "media");
        if (fields != null) {
            url.setQueryParameter("fields", fields);
        }
        MediaType type = MediaType.parse(content.type != null ? content.type : "application/octet-stream");
        Request request = new Request.Builder().url(url.build())
                .patch(RequestBody.create(content.bytes, type, 0, content.length)).build();
        return drive.execute(request, DriveFile.class);
    }
}
