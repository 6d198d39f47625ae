package quanovex.biz.gpstrack.trip.history.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.Objects;

import kotlin.io.FilesKt;
import unnamed.AppContainer;
import unnamed.ImportSessionStore;
import unnamed.StringUtils;

/**
 * Makes sure the "tmp" folder under the files directory exists, then deletes every entry directly
 * inside "trips/tmp". These are two different folders.
 */
public final class TempDirCleanupWorker extends Worker {

    @NonNull
    public final Context context;

    public TempDirCleanupWorker(@NonNull Context c, @NonNull WorkerParameters params) {
        super(c, params);
        this.context = Objects.requireNonNull(c);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Setup/re-create the temp folder
        String tmpDirStr = StringUtils.concat(
                this.context.getFilesDir().getAbsolutePath(),
                "/tmp"
        );
        File tmpDirFile = new File(tmpDirStr);
        // exists() is checked first because mkdirs() also returns false when the folder is already
        // there. Throwing fails this work run.
        if(!tmpDirFile.exists() && !tmpDirFile.mkdirs()) {
            // If not created we cannot recover
            throw new RuntimeException(
                    "Failed to create a temporary folder under " +
                    this.context.getFilesDir().getAbsolutePath()
            );
        }

        // Get the tmp directory for trip files
        String tripTmpDirStr = StringUtils.concat(
                this.context.getFilesDir().getPath(),
                "/trips/tmp"
        );
        // To list all files under the tmp trip folder
        File[] tmpTripFiles = new File(tripTmpDirStr).listFiles();
        // listFiles() returns null when "trips/tmp" is missing or is not a directory. In that case
        // nothing is deleted and the work still succeeds. Nor is anything while an import's trips
        // wait in its summary: their tracks are staged there.
        if (tmpTripFiles != null && ((ImportSessionStore) AppContainer.instance.getRepository()).count() <= 0L) {
            // Go through all the old temporary files for deletion
            for (File file : tmpTripFiles) {
                FilesKt.deleteRecursively(Objects.requireNonNull(file));
            }
        }

        return Result.success();
    }
}
