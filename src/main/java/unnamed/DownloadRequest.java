package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Request;

/**
 * Drive files.get with alt=media: the content of one file.
 */
public final class DownloadRequest {
    public final DriveService drive;
    public final String fileId;

    public DownloadRequest(DriveService drive, String fileId) {
        this.drive = drive;
        this.fileId = fileId;
    }

    /** Writes the whole content to output. */
    public void downloadTo(OutputStream output) throws IOException {
        Request request = new Request.Builder().url(drive.url("files/" + fileId + "?alt=media")).get().build();
        output.write(drive.send(request));
    }
}
