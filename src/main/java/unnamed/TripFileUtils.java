/*
 * Static helpers for trip files under the app's files directory. Finished trips live in trips/ and
 * in-progress ones in trips/tmp/, while a speed file sits in trips/ under a name derived from the
 * track file name. Paths are built either from Context.getFilesDir through AppFiles.context or
 * from AppFiles.getFilesPath, and commitTmpTrip moves a file from the tmp folder into trips/.
 * Other helpers format one sample row, create a timestamped backup folder, generate trip ids and
 * decide whether a recorded trip still lacks its speed file.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quanovex.biz.gpstrack.db.types.TripRecord;

public abstract class TripFileUtils
{
    /**
     * Fields are joined by semicolons in parameter order and the row ends with a newline; the type
     * byte is printed as a number, so type 3 appears as 3, not as a character.
     */
    public static final String toCsvRow(final double latitude, final double longitude, final double elevation, final float speed, final float distance, final long timestamp, final byte type, final long duration) {
        final StringBuilder sb = new StringBuilder();
        sb.append(latitude);
        sb.append(";");
        sb.append(longitude);
        sb.append(";");
        sb.append(elevation);
        sb.append(";");
        sb.append(speed);
        sb.append(";");
        sb.append(distance);
        sb.append(";");
        sb.append(timestamp);
        sb.append(";");
        sb.append((int)type);
        sb.append(";");
        sb.append(duration);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Returns the path only when the folder did not exist and mkdir succeeded; an existing folder
     * or a failed mkdir gives null, and mkdir creates no missing parents, so files/backup must
     * already exist.
     */
    public static final String createBackupDir(Context context, long ms) {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/backup/" + ms);
        if (!file.exists() && file.mkdir()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Builds the File from getFilesDir with a relative child path; the file itself is not checked
     * or created.
     */
    public static final File tripFile(AppFiles appFiles, final String endPart, final boolean tmp) {
        final Context context = appFiles.context;
        File file;
        if (tmp) {
            file = new File(context.getFilesDir(), "trips/tmp/".concat(endPart));
        }
        else {
            file = new File(context.getFilesDir(), "trips/".concat(endPart));
        }
        return file;
    }

    /**
     * Returns false for an empty name or a failed delete, and true when the file is already
     * absent, so a missing file counts as deleted.
     */
    public static final boolean deleteTripFile(AppFiles appFiles, final String s, final boolean tmp) {
        final Context context = appFiles.context;
        boolean delete;
        if (s.length() == 0) {
            delete = false;
        }
        else if (tmp) {
            final String c0 = "trips/tmp/".concat(s);
            if (c0.isEmpty()) {
                delete = false;
            }
            else {
                final File file = new File(context.getFilesDir(), c0);
                if (file.exists()) {
                    delete = file.delete();
                }
                else {
                    delete = true;
                }
            }
        }
        else {
            final String c2 = "trips/".concat(s);
            if (c2.isEmpty()) {
                delete = false;
            }
            else {
                final File file2 = new File(context.getFilesDir(), c2);
                if (file2.exists()) {
                    delete = file2.delete();
                }
                else {
                    delete = true;
                }
            }
        }
        return delete;
    }

    /**
     * Drops the first 11 characters of the track file name and prefixes speed_; for example
     * abcdefghijkXYZ.csv gives speed_XYZ.csv, and a name shorter than 11 characters makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static final String speedFileName(final String str) {
        if (str.length() != 0) {
            final StringBuilder sb = new StringBuilder();
            sb.append("speed_");
            final String substring = str.substring(11);
            sb.append(substring);
            return sb.toString();
        }
        // An empty name is handed to throwRuntimeMessage instead of being turned into a file name.
        SessionEventTransformer.throwRuntimeMessage("trackFileName must not be empty!");
        return null;
    }

    /**
     * Unlike tripFile, returns a string built from getFilesPath, with the folder part starting
     * with a slash.
     */
    public static final String tripFilePath(final AppFiles appFiles, final String str, final boolean b) {
        String str2;
        if (b) {
            str2 = "/trips/tmp/";
        }
        else {
            str2 = "/trips/";
        }
        return StringUtils.concat3(appFiles.getFilesPath(), str2, str);
    }

    public static final String tripsDirectory(final AppFiles appFiles) {
        return StringUtils.concat(appFiles.getFilesPath(), "/trips");
    }

    /**
     * Id is a random UUID, an underscore and the current epoch milliseconds, in the form
     * uuid_millis.
     */
    public static final String generateTripId() {
        final UUID randomUUID = UUID.randomUUID();
        final long currentTimeMillis = System.currentTimeMillis();
        final StringBuilder sb = new StringBuilder();
        sb.append(randomUUID);
        sb.append("_");
        sb.append(currentTimeMillis);
        return sb.toString();
    }

    /**
     * Looks only in trips/, never trips/tmp/, for the same speed_ name speedFileName builds; the
     * same substring(11) rule applies, but an empty name returns false instead.
     */
    public static final boolean hasSpeedFile(final AppFiles appFiles, final String str) {
        boolean exists = false;
        if (str.length() == 0) {
            return false;
        }
        final String tripsDirectory = tripsDirectory(appFiles);
        final StringBuilder sb = new StringBuilder();
        sb.append("speed_");
        final String substring = str.substring(11);
        sb.append(substring);
        final File file = new File(tripsDirectory, sb.toString());
        if (file.exists()) {
            exists = true;
        }
        return exists;
    }

    public static final boolean hasTmpTripFile(final AppFiles appFiles, final String str) {
        boolean o = true;
        if (str.length() == 0) {
            return false;
        }
        if (!new File(StringUtils.concat3(appFiles.getFilesPath(), "/trips/tmp/", str)).exists()) {
            o = false;
        }
        return o;
    }

    /**
     * The result of renameTo is not returned, so a caller that needs to confirm the move can check
     * hasTmpTripFile afterwards.
     */
    public static final void commitTmpTrip(final AppFiles appFiles, final String s) {
        if (s.length() == 0) {
            return;
        }
        final String o = StringUtils.concat3(appFiles.getFilesPath(), "/trips/tmp/", s);
        new File(o).renameTo(new File(StringUtils.concat(appFiles.getFilesPath(), "/trips"), s));
    }

    public static final String cleanFileName(final String input) {
        final Matcher matcher = Pattern.compile("").matcher((CharSequence)input);
        final String replaceAll = matcher.replaceAll("");
        return replaceAll;
    }

    /**
     * True only for a MANUAL or AUTO trip with a non-empty track file of more than one row, a
     * sport other than OTHER or STAIR_CLIMBING, AUTO normalization and no speed file yet in
     * trips/; every other case returns false.
     */
    public static final boolean isUnsavedTrip(final AppFiles appFiles, final TripRecord tripRecord) {
        boolean b2 = false;
        if (tripRecord.startMode == TripRecord.StartMode.MANUAL || tripRecord.startMode == TripRecord.StartMode.AUTO) {
            final String trackFileName = tripRecord.getTrackFileName();
            if (trackFileName != null && trackFileName.length() != 0 && tripRecord.getTrackFileRows() > 1L && tripRecord.sport != ActivityType.OTHER && tripRecord.sport != ActivityType.STAIR_CLIMBING && tripRecord.normalizationMode == TripRecord.NormalizationMode.AUTO) {
                return !hasSpeedFile(appFiles, tripRecord.getTrackFileName());
            }
        }
        return b2;
    }
}
