package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filters of the trips directory, one per kind. Kind 6: the recovery files of a trip being
 * recorded ("trip_<ts>", see TrackingService.startTrip).
 */
public final class TripFileFilter implements FileFilter {
    public final int kind;

    public TripFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        switch (kind) {
            case 6:
                return file.isFile() && file.getName().startsWith("trip_");
            default:
                throw new IllegalStateException("Unknown TripFileFilter kind " + kind);
        }
    }
}
