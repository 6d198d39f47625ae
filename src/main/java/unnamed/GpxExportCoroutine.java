/*
 * Coroutine body that writes one stored trip as a GPX 1.1 document to a given uri. It returns the
 * uri's file name, or null when that name or the trip cannot be found. The name comes from the
 * display-name column for content uris or from the path for file uris. The trip's name is cleaned,
 * or defaulted from its sport, and its points are streamed from the trip's line-based track file
 * into trkseg elements. invoke calls create to get a fresh instance bound to the completion, then
 * runs invokeSuspend once.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.xmlpull.v1.XmlSerializer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

public final class GpxExportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final TripFileExporter params;
    public final long tripId;

    public GpxExportCoroutine(Uri uri, TripFileExporter params, long tripId, Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.params = params;
        this.tripId = tripId;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        return ((GpxExportCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TripFileExporter params = this.params;
        long tripId = this.tripId;
        return new GpxExportCoroutine(this.uri, params, tripId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every throwable, checked ones included, leaves through rethrow unchanged, so I/O
        // failures reach the coroutine's caller.
        try {
            TripFileExporter params = this.params;
            Context context = (Context) params.context;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // A failed resume value is thrown here before any work starts.
            ResultKt.throwOnFailure(result);
            Uri uri = this.uri;
            String fileName;
            // Scheme matching is case-sensitive. A null scheme, or any scheme other than content
            // and file, logs an error and returns null before the trip is loaded or the uri
            // opened.
            if (kotlin.text.StringsKt.equals(uri.getScheme(), "content", false)) {
                fileName = queryString(context, uri, "_display_name");
                if (fileName == null) {
                    Logger2.logError("Cant create document file from uri!");
                    return null;
                }
            } else {
                if (!kotlin.text.StringsKt.equals(uri.getScheme(), "file", false)) {
                    Logger2.logError("Cant create document file from uri!");
                    return null;
                }
                // requireNonNull throws on a file uri without a path, and that exception
                // propagates through rethrow.
                fileName = new File(Objects.requireNonNull(uri.getPath())).getName();
                if (fileName == null) {
                    Logger2.logError("Cant create document file from uri!");
                    return null;
                }
            }
            TrackingManager store = (TrackingManager) params.tripStore;
            long tripId = this.tripId;
            // When no trip is stored under the id, the method logs and returns null without
            // opening the uri.
            TripRecord record = store.getTripById(tripId);
            if (record != null) {
                String name = record.getName();
                // getClass() forces a null check on the name. The cleaned name then replaces it on
                // the record object.
                name.getClass();
                record.setName(TripFileUtils.cleanFileName(name));
                name = record.getName();
                name.getClass();
                // When cleaning leaves an empty string, the namer's default name for the trip's
                // sport is used instead.
                if (name.length() == 0) {
                    ActivityNamer namer = (ActivityNamer) params.activityNamer;
                    ActivityType sport = record.sport;
                    sport.getClass();
                    record.setName(namer.defaultName(sport));
                }
                String trackFileName = record.getTrackFileName();
                // 0 when the trip has a track file, 1 otherwise
                int timeMode = trackFileName != null && trackFileName.length() != 0 ? 0 : 1;
                // The pattern prints a literal Z, so the formatter is set to UTC to make the
                // printed times actually UTC.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                OutputStream out = context.getContentResolver().openOutputStream(uri);
                OutputStream outCopy;
                try {
                    if (out != null) {
                        // The XML declaration is written as raw UTF-8 bytes before the serializer
                        // starts. startDocument is not called here, so the declaration appears
                        // once.
                        byte[] bytes = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes(java.nio.charset.StandardCharsets.UTF_8);
                        bytes.getClass();
                        out.write(bytes);
                    }
                    XmlSerializer serializer = Xml.newSerializer();
                    serializer.setOutput(out, "UTF-8");
                    serializer.startTag(null, "gpx");
                    // outCopy keeps the opened stream so it can be closed after the serializer
                    // finishes.
                    outCopy = out;
                    serializer.attribute(null, "version", "1.1");
                    serializer.attribute(null, "creator", "TrailLog");
                    // Namespace declarations are written as plain attributes with a null
                    // namespace, so the serializer emits them exactly as given.
                    serializer.attribute(null, "xmlns", "http://www.topografix.com/GPX/1/1");
                    serializer.attribute(null, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
                    serializer.attribute(null, "xmlns:ns2", "http://www.garmin.com/xmlschemas/GpxExtensions/v3");
                    serializer.attribute(null, "xmlns:ns3", "http://www.garmin.com/xmlschemas/TrackPointExtension/v1");
                    serializer.attribute(null, "xsi:schemaLocation", "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/11.xsd");
                    serializer.startTag(null, "metadata");
                    serializer.startTag(null, "link");
                    serializer.attribute(null, "href", "traillog.example");
                    serializer.startTag(null, "text");
                    serializer.text("TrailLog");
                    serializer.endTag(null, "text");
                    serializer.endTag(null, "link");
                    serializer.startTag(null, "time");
                    // The metadata time uses the start lat/lon time when points will be written,
                    // and the start date-time otherwise.
                    long time = timeMode == 0 ? record.getStartLatLonTimeMillis() : record.getStartDateTimeMillis();
                    serializer.text(dateFormat.format(new Long(time)));
                    serializer.endTag(null, "time");
                    serializer.endTag(null, "metadata");
                    serializer.startTag(null, "trk");
                    serializer.startTag(null, "name");
                    serializer.text(record.getName());
                    serializer.endTag(null, "name");
                    serializer.startTag(null, "type");
                    serializer.text(record.sport.getGpxActivityType());
                    serializer.endTag(null, "type");
                    // Without a track file, the trk element holds only name and type and no
                    // segments.
                    if (timeMode == 0) {
                        out = outCopy;
                        AppFiles appFiles = (AppFiles) params.appFiles;
                        String trackFileKey = record.getTrackFileName();
                        trackFileKey.getClass();
                        int segmentOpen = 0;
                        // The track file is read as UTF-8 text, line by line, through an
                        // 8192-character buffer.
                        File file = new File(TripFileUtils.tripFilePath(appFiles, trackFileKey, false));
                        FileInputStream fileIn = new FileInputStream(file);
                        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                        InputStreamReader inputReader = new InputStreamReader(fileIn, charset);
                        BufferedReader bufferedReader = new BufferedReader(inputReader, 8192);
                        Long lastElapsedTime = null;
                        try {
                            while (true) {
                                String line = bufferedReader.readLine();
                                if (line == null) {
                                    // segmentOpen records whether a trkseg is open. The last one
                                    // is closed at end of file, and a file with no usable points
                                    // writes no trkseg at all.
                                    if (segmentOpen != 0) {
                                        serializer.endTag(null, "trkseg");
                                    }
                                    break;
                                }
                                // Blank lines and lines that fromCsv cannot turn into a point are
                                // skipped without closing the current segment.
                                if (line.length() == 0) continue;
                                TripPathPoint point = TripPathPoint.fromCsv(line);
                                if (point == null) continue;
                                long elapsedTime = point.elapsedTime;
                                // A new track segment starts whenever this value changes between points
                                if (lastElapsedTime == null || elapsedTime != lastElapsedTime) {
                                    if (segmentOpen != 0) {
                                        serializer.endTag(null, "trkseg");
                                    }
                                    serializer.startTag(null, "trkseg");
                                    lastElapsedTime = new Long(elapsedTime);
                                    segmentOpen = 1;
                                }
                                serializer.startTag(null, "trkpt");
                                // Coordinates and altitude use Java's default double-to-string
                                // form. Each point's timestamp goes through the UTC formatter.
                                serializer.attribute(null, "lat", String.valueOf(point.latitude));
                                serializer.attribute(null, "lon", String.valueOf(point.longitude));
                                serializer.startTag(null, "ele");
                                serializer.text(String.valueOf(point.altitude));
                                serializer.endTag(null, "ele");
                                serializer.startTag(null, "time");
                                long pointTime = point.timestamp;
                                serializer.text(dateFormat.format(new Long(pointTime)));
                                serializer.endTag(null, "time");
                                serializer.endTag(null, "trkpt");
                            }
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                out = outCopy;
                                Closeables.closeFinally(bufferedReader, error);
                            }
                        }
                        bufferedReader.close();
                    }
                    out = outCopy;
                    serializer.endTag(null, "trk");
                    serializer.endTag(null, "gpx");
                    // endDocument closes any open tags and flushes the serializer's output into
                    // the stream.
                    serializer.endDocument();
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        Closeables.closeFinally(out, error);
                    }
                }
                // Success path: close the stream, then return the resolved file name.
                Closeables.closeFinally(outCopy, null);
                return fileName;
            }
            Logger2.logError("Failed to load trip");
            return null;
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, checked or not, be thrown from
     * a method that declares no checked exceptions, without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /** The given column of the document's single row (e.g. its display name), or null. */
    private static String queryString(Context context, Uri uri, String column) {
        // Only the requested column is projected, so it is at index 0 and only the first row is
        // read. try-with-resources closes the cursor. A null cursor, no rows or an SQL NULL value
        // all give null.
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
