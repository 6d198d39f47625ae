package unnamed;

import android.content.Context;
import android.net.Uri;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Imports the tracks of one GPX file as trips of an import session: the file is parsed by the
 * importer's GPX parser, which hands every track to a TripRecorder2 that saves it as a trip.
 */
public final class GpxTrackImporter {
    private GpxTrackImporter() {
    }

    /**
     * Returns None when every track was saved. A file without any track (only routes or
     * waypoints) gives OnlyRoutesAvailable, a file that cannot be read or parsed FailedToParseGpx,
     * and a trip that could not be stored TripInsertFailed.
     */
    public static ImportMessage importTrack(MapTrackingController importer, Uri fileUri, String fileName, long sessionId) {
        Context context = (Context) importer.first;
        Deferred insertResult = new Deferred();
        // Stays in place when the file has no track, since only a saved track replaces it.
        insertResult.value = ImportMessage.OnlyRoutesAvailable;
        TripRecorder2 recorder = new TripRecorder2(
                new Deferred(),
                new Deferred(),
                importer,
                fileName,
                sessionId,
                new DoubleRef(),
                new DoubleRef(),
                new LongHolder(),
                new LongHolder(),
                new FloatRef(),
                new LongHolder(),
                new LongHolder(),
                insertResult,
                new Deferred(),
                new ElevationStats());
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
            if (inputStream == null) {
                return ImportMessage.FailedToParseGpx;
            }
            // parseGpx closes the stream.
            ((LegacyAdapter) importer.seventh).parseGpx(inputStream, recorder);
        } catch (InsertFailure e) {
            return ImportMessage.TripInsertFailed;
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            return ImportMessage.FailedToParseGpx;
        }
        return (ImportMessage) insertResult.value;
    }
}
