package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The files of the trip being recorded, in filesDir/trips: "trip_<ts>" holds the serialized
 * TripRecord (for recovery after the service was killed), "track_data_<ts>" the track rows.
 */
public final class TripStorage {
    public final File directory;

    public TripStorage(AppFiles appFiles) {
        this.directory = new File(appFiles.getFilesPath(), "trips");
    }

    /** Creates the (empty) file name in the trips directory; an existing file is kept as it is. */
    public final File createFile(String name) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            android.util.Log.w("TripStorage", "Cannot create " + file, e);
        }
        return file;
    }
}
