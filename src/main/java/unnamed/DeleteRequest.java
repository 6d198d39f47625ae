package unnamed;

import java.io.IOException;

import okhttp3.Request;

/**
 * Drive files.delete: removes one file for good (not to the trash).
 */
public final class DeleteRequest {
    public final DriveService drive;
    public final String fileId;

    public DeleteRequest(DriveService drive, String fileId) {
        this.drive = drive;
        this.fileId = fileId;
    }

    public void execute() throws IOException {
        drive.send(new Request.Builder().url(drive.url("files/" + fileId)).delete().build());
    }
}
