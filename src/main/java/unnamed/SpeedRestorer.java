/*
 * Coroutine block that writes speeds kept in a separate speed file back into a trip's track file,
 * then updates the trip's stored maximum speed. It checks the trip, its start mode, its track data
 * and the speed file, throwing a typed StorageException on each failure. The speed file and the
 * track file are read line by line in step, and the merged rows go to a temporary file that
 * replaces the track. A backup taken first is restored if the maximum cannot be saved. On success
 * the speed file and the backup are deleted.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

public final class SpeedRestorer extends SuspendBlock implements Function2 {
    public final DispatchHolder owner;
    public final long trackId;

    /**
     * The holder's primary must be the TrackingManager and its secondary the AppFiles used for
     * path lookups.
     */
    public SpeedRestorer(DispatchHolder responseCallback, long j, Continuation continuation) {
        super(2, continuation);
        this.owner = responseCallback;
        this.trackId = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2){
        // Builds a fresh instance for the given continuation and runs it at once with Unit as the
        // resume value.
        return ((SpeedRestorer) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.SuspendBlock
    public final Continuation create(Continuation continuation, Object obj){
        return new SpeedRestorer(this.owner, this.trackId, continuation);
    }

    @Override // unnamed.SuspendBlock
    public final Object invokeSuspend(Object obj){
        // Every failure, checked or not, goes to the catch below and is rethrown unchanged.
        try {
            CoroutineSingletons coroutineSuspension = CoroutineSingletons.COROUTINE_SUSPENDED;
            Results.throwOnFailure(obj);
            DispatchHolder responseCallback = this.owner;
            Object repository = responseCallback.primary;
            AppFiles contextHelper = (AppFiles) responseCallback.secondary;
            TrackingManager trackingManager = (TrackingManager) repository;
            long j = this.trackId;
            // An unknown id ends the work with ActivityNotFound before any file is touched.
            TripRecord tripById = trackingManager.getTripById(j);
            if (tripById == null) {
                throw new StorageException(TrackErrorType.ActivityNotFound);
            }
            // Only AUTO and MANUAL trips are handled; any other start mode is rejected.
            if (tripById.startMode != TripRecord.StartMode.AUTO && tripById.startMode != TripRecord.StartMode.MANUAL) {
                throw new StorageException(TrackErrorType.UnsupportedStartMode);
            }
            String trackFileName = tripById.getTrackFileName();
            // A missing or empty file name, or a row count below 1, means there is no track to
            // rewrite.
            if (!(trackFileName == null || trackFileName.length() == 0) && tripById.getTrackFileRows() >= 1) {
                String trackFileName2 = tripById.getTrackFileName();
                // No speed file means speeds were already restored, which is reported as its own
                // error and not as a missing file.
                if (TripFileUtils.hasSpeedFile(contextHelper, trackFileName2)) {
                    String trackFileName3 = tripById.getTrackFileName();
                    File file = new File(TripFileUtils.tripFilePath(contextHelper, trackFileName3, false));
                    if (!file.exists()) {
                        throw new StorageException(TrackErrorType.TrackFileNotFound);
                    }
                    // The backup is taken before any rewriting, so the track can be restored if
                    // the final update fails.
                    File createBackup = DispatchHolder.createBackup(responseCallback, file);
                    String parent = file.getParent();
                    if (parent == null) {
                        throw new StorageException(TrackErrorType.TracksFolderNotFound);
                    }
                    // The speed file sits in the same folder as the track, under a name derived
                    // from the track file.
                    File file2 = new File(parent, DispatchHolder.speedNameOf(file));
                    if (!file2.exists()) {
                        throw new StorageException(TrackErrorType.SpeedBackupNotFound);
                    }
                    // Rows go to a temporary file first, so the track is replaced only once every
                    // row has been written.
                    File file3 = new File(parent, file.getName() + ".tmp");
                    BufferedReader newBufferedReader = Files.newBufferedReader(Paths.get(file2.getAbsolutePath()));
                    // Running maximum speed; it starts at 0, so if every speed is negative the
                    // stored maximum is 0.
                    float f = 0.0f;
                    try {
                        BufferedReader newBufferedReader2 = Files.newBufferedReader(Paths.get(file.getAbsolutePath()));
                        try {
                            Writer newBufferedWriter = Files.newBufferedWriter(Paths.get(file3.getAbsolutePath()));
                            try {
                                String readLine = newBufferedReader.readLine();
                                while (readLine != null) {
                                    // Any speed line that is not a number aborts with
                                    // TrackMismatch, and the track stays unchanged.
                                    Double parseDoubleOrNull = StringsKt.toDoubleOrNull(StringsKt.trim((CharSequence) readLine).toString());
                                    if (parseDoubleOrNull == null) {
                                        throw new StorageException(TrackErrorType.TrackMismatch);
                                    }
                                    double doubleValue = parseDoubleOrNull.doubleValue();
                                    if (doubleValue > f) {
                                        f = (float) doubleValue;
                                    }
                                    // Each speed line needs a matching track line; if the track
                                    // file ends first, TrackMismatch is thrown.
                                    String readLine2 = newBufferedReader2.readLine();
                                    String sequence2 = readLine2 != null ? StringsKt.trim((CharSequence) readLine2).toString() : null;
                                    if (sequence2 == null) {
                                        throw new StorageException(TrackErrorType.TrackMismatch);
                                    }
                                    TripPathPoint fromCsv = TripPathPoint.fromCsv(sequence2);
                                    if (fromCsv == null) {
                                        throw new StorageException(TrackErrorType.TrackMismatch);
                                    }
                                    // The speed value goes into the point's speed field. The row
                                    // is then rewritten with all other fields unchanged.
                                    fromCsv.speed = (float) doubleValue;
                                    newBufferedWriter.write(TripFileUtils.toCsvRow(fromCsv.latitude, fromCsv.longitude, fromCsv.altitude, fromCsv.speed, fromCsv.distance, fromCsv.timestamp, fromCsv.fixType, fromCsv.elapsedTime));
                                    readLine = newBufferedReader.readLine();
                                }
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(newBufferedWriter, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(newBufferedWriter, null);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(newBufferedReader2, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(newBufferedReader2, null);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(newBufferedReader, th);
                        throw th;
                    }
                    newBufferedReader.close();
                    // The temporary file takes the track file's name, replacing the old rows.
                    file3.renameTo(file);
                    boolean z;
                    // The file rewrite and the database update must both succeed; if the maximum
                    // cannot be stored, the file is rolled back.
                    if (!((TrackingManager) responseCallback.primary).updateMaxSpeed(j, f)) {
                        // The stored maximum could not be updated, so the original track comes back from the backup.
                        FilesKt.copyTo(createBackup, file, true, 16384);
                        createBackup.delete();
                        z = false;
                    } else {
                        // On success the speed file is removed, so a second run reports
                        // SpeedAlreadyRestored.
                        String parent2 = file.getParent();
                        if (parent2 != null) {
                            File file4 = new File(parent2, DispatchHolder.speedNameOf(file));
                            if (file4.exists()) {
                                file4.delete();
                            }
                        }
                        createBackup.delete();
                        z = true;
                    }
                    // The result reports whether the new maximum speed was stored.
                    return z;
                } else {
                    throw new StorageException(TrackErrorType.SpeedAlreadyRestored);
                }
            } else {
                throw new StorageException(TrackErrorType.NoTrackData);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
