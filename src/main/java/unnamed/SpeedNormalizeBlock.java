package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * Coroutine body (IO) of DispatchHolder kind 2's runWhenStorageAvailable: normalises the speeds of
 * a trip's track file (SpeedUtils.normalizeFile with the sport's profile) and stores the new
 * maximum speed. Before the first normalisation the original speeds are kept, one per line, in the
 * track's speed file (speedNameOf), which SpeedRestorer puts back. Yields TRUE when normalised,
 * FALSE when the maximum could not be stored (the track is then put back from its backup); fails
 * with StorageException when the trip or its track is missing.
 */
public final class SpeedNormalizeBlock extends SuspendBlock implements Function2 {
    public final DispatchHolder owner;
    public final long tripId;

    public SpeedNormalizeBlock(DispatchHolder owner, long tripId, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.tripId = tripId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SpeedNormalizeBlock) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.SuspendBlock
    public final Continuation create(Continuation continuation, Object value) {
        return new SpeedNormalizeBlock(this.owner, this.tripId, continuation);
    }

    @Override // unnamed.SuspendBlock
    public final Object invokeSuspend(Object result) {
        try {
            TrackingManager repository = (TrackingManager) this.owner.primary;
            AppFiles appFiles = (AppFiles) this.owner.secondary;
            TripRecord trip = repository.getTripById(this.tripId);
            if (trip == null) {
                throw new StorageException(TrackErrorType.ActivityNotFound);
            }
            if (trip.startMode != TripRecord.StartMode.AUTO && trip.startMode != TripRecord.StartMode.MANUAL) {
                throw new StorageException(TrackErrorType.UnsupportedStartMode);
            }
            String trackFileName = trip.getTrackFileName();
            if (trackFileName == null || trackFileName.length() == 0 || trip.getTrackFileRows() < 2) {
                throw new StorageException(TrackErrorType.NoTrackData);
            }
            File file = new File(TripFileUtils.tripFilePath(appFiles, trackFileName, false));
            if (!file.exists()) {
                throw new StorageException(TrackErrorType.TrackFileNotFound);
            }
            String parent = file.getParent();
            if (parent == null) {
                throw new StorageException(TrackErrorType.TracksFolderNotFound);
            }
            File backup = DispatchHolder.createBackup(this.owner, file);
            File speedFile = new File(parent, DispatchHolder.speedNameOf(file));
            // The original speeds are saved only once, so a second normalisation keeps them.
            if (!speedFile.exists()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(file));
                     BufferedWriter writer = new BufferedWriter(new FileWriter(speedFile))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        TripPathPoint point = TripPathPoint.fromCsv(line.trim());
                        if (point == null) {
                            continue;
                        }
                        writer.write(String.valueOf(point.speed));
                        writer.write("\n");
                    }
                }
            }
            File tmp = new File(parent, file.getName() + ".tmp");
            float maxSpeed = SpeedUtils.normalizeFile(trip.sport.getSpeedNormalizerProfile(), file.getAbsolutePath(), tmp.getAbsolutePath());
            tmp.renameTo(file);
            boolean stored = repository.updateMaxSpeed(this.tripId, maxSpeed);
            if (!stored) {
                FilesKt.copyTo(backup, file, true, 16384);
            }
            backup.delete();
            return Boolean.valueOf(stored);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
