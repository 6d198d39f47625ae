package unnamed;

import android.content.Context;

import java.io.File;

/**
 * What a backup restore (BackupRestorer) works with: the app context and container, the import
 * store the restored trips pass through, the app files, the trip repository and the settings.
 */
public final class BackupRepository {
    public final Context context;
    public final AppContainer importProgress;
    public final ImportSessionStore dataSource;
    public final AppFiles appFiles;
    public final TrackingManager tripStore;
    public final MapTrackingController mapTracking;

    public BackupRepository(Context context, AppContainer container, ImportSessionStore dataSource, AppFiles appFiles,
                            TrackingManager tripStore, MapTrackingController mapTracking) {
        this.context = context;
        this.importProgress = container;
        this.dataSource = dataSource;
        this.appFiles = appFiles;
        this.tripStore = tripStore;
        this.mapTracking = mapTracking;
    }

    /** Removes the folder a backup zip was extracted into, with everything in it. */
    public static void deleteRestoreFolder(BackupRepository repository, String folderPath) {
        if (folderPath == null || folderPath.length() == 0) {
            return;
        }
        kotlin.io.FilesKt.deleteRecursively(new File(folderPath));
    }
}
