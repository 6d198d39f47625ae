package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The imported routes: ROUTE rows (MeasurementRecord, see TripTagDao.tripToValues for the field
 * mapping) and their ROUTE_PATH points, written through the route DAO (UploadService, routeStore).
 * A GPX file's track (or route) points become one route with its distance, climb and duration.
 */
public final class RouteRepository {
    public final UploadService routeStore;

    public RouteRepository(UploadService routeStore) {
        this.routeStore = routeStore;
    }

    private SQLiteDatabase database() {
        return ((AppContainer) routeStore.listener).database;
    }

    /** How many routes there are. */
    public final long count() {
        return DatabaseUtils.queryNumEntries(database(), "ROUTE");
    }

    /** A page of routes (TripActivityItem, the list's rows), newest import first. */
    public final ArrayList loadPage(int offset, int limit) {
        TripTagDao dao = new TripTagDao("ROUTE", database(), 3);
        ArrayList result = new ArrayList();
        Cursor cursor = database().query("ROUTE", dao.getColumns(), null, null, null, null,
                "import_data_time_millis DESC, id DESC", offset + "," + limit);
        try {
            while (cursor.moveToNext()) {
                MeasurementRecord r = (MeasurementRecord) dao.fromCursor(cursor);
                // TripTagDao's mapping: endTime = duration (s), latitude = distance, longitude = gain.
                result.add(new TripActivityItem(r.timestamp, r.title, r.startTime, r.endTime, r.latitude, r.longitude));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The route with its points, or null when there is no such route. */
    public final RouteDetailsData getRoute(long routeId) {
        MeasurementRecord record = (MeasurementRecord) new TripTagDao("ROUTE", database(), 3)
                .queryFirst("id = ?", new String[]{String.valueOf(routeId)});
        if (record == null) {
            return null;
        }
        ArrayList points = new ArrayList();
        Cursor cursor = database().query("ROUTE_PATH", new String[]{"lat", "lon", "ele"}, "route_id = ?",
                new String[]{String.valueOf(routeId)}, null, null, "rowid ASC");
        try {
            while (cursor.moveToNext()) {
                points.add(new RoutePoint(routeId, cursor.getDouble(0), cursor.getDouble(1), cursor.getDouble(2)));
            }
        } finally {
            cursor.close();
        }
        // Record fields by TripTagDao's mapping: title = name, startTime = import time,
        // endTime = duration (s), latitude = distance, longitude = gain, altitude = loss.
        return new RouteDetailsData(record.timestamp, record.title, record.startTime, record.endTime,
                record.latitude, record.longitude, record.altitude, points);
    }

    /** Deletes the route and its points. */
    public final boolean delete(long routeId) {
        return routeStore.deleteRoute(routeId);
    }

    /**
     * Imports a GPX file as a route named after the file's track (or the file name). Returns the
     * new route id, or -1 when the file has no points or can't be stored.
     */
    public final long importGpx(Context context, Uri uri) throws IOException, XmlPullParserException {
        String fileName = displayName(context, uri);
        List<double[]> points = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        String[] name = new String[1];
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return -1L;
        }
        try {
            parseGpx(in, points, times, name);
        } finally {
            in.close();
        }
        if (points.isEmpty()) {
            return -1L;
        }
        double distance = 0.0;
        double gain = 0.0;
        double loss = 0.0;
        float[] step = new float[1];
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            Location.distanceBetween(a[0], a[1], b[0], b[1], step);
            distance += step[0];
            double climb = b[2] - a[2];
            if (climb > 0) {
                gain += climb;
            } else {
                loss -= climb;
            }
        }
        long duration = times.size() >= 2 ? Math.max(0L, (times.get(times.size() - 1) - times.get(0)) / 1000L) : 0L;
        MeasurementRecord record = new MeasurementRecord();
        record.title = name[0] != null && !name[0].trim().isEmpty() ? name[0].trim() : fileName;
        record.description = fileName != null ? fileName : "";
        record.startTime = System.currentTimeMillis();
        record.endTime = duration;
        record.latitude = (float) distance;
        record.longitude = (float) gain;
        record.altitude = (float) loss;
        long routeId = routeStore.insertRoute(record);
        if (routeId <= 0L) {
            return -1L;
        }
        List<RoutePoint> rows = new ArrayList<>(points.size());
        for (double[] p : points) {
            rows.add(new RoutePoint(routeId, p[0], p[1], p[2]));
        }
        if (!routeStore.insertRoutePoints(rows)) {
            routeStore.deleteRoute(routeId);
            return -1L;
        }
        return routeId;
    }

    /** The picked file's display name, or null. */
    public static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // No name: the caller falls back.
        }
        return uri.getLastPathSegment();
    }

    /**
     * Reads the points of the GPX's tracks (trkpt), or of its routes (rtept) when it has no track:
     * latitude, longitude and elevation (0 when missing), the times where given, and the first
     * track or route name.
     */
    public static void parseGpx(InputStream in, List<double[]> points, List<Long> times, String[] name)
            throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        List<double[]> routePoints = new ArrayList<>();
        List<Long> routeTimes = new ArrayList<>();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        double[] current = null;
        boolean currentIsTrack = false;
        String parent = null;
        String text = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                text = null;
                if ("trkpt".equals(tag) || "rtept".equals(tag)) {
                    current = new double[]{Double.parseDouble(parser.getAttributeValue(null, "lat")),
                            Double.parseDouble(parser.getAttributeValue(null, "lon")), 0.0};
                    currentIsTrack = "trkpt".equals(tag);
                } else if ("trk".equals(tag) || "rte".equals(tag)) {
                    parent = tag;
                }
            } else if (event == XmlPullParser.TEXT) {
                text = parser.getText();
            } else if (event == XmlPullParser.END_TAG) {
                String tag = parser.getName();
                if (current != null && "ele".equals(tag) && text != null) {
                    try {
                        current[2] = Double.parseDouble(text.trim());
                    } catch (NumberFormatException ignored) {
                        // No usable elevation: stays 0.
                    }
                } else if (current != null && "time".equals(tag) && text != null) {
                    try {
                        long t = iso.parse(text.trim()).getTime();
                        (currentIsTrack ? times : routeTimes).add(t);
                    } catch (ParseException ignored) {
                        // No usable time.
                    }
                } else if ("trkpt".equals(tag) || "rtept".equals(tag)) {
                    if (current != null) {
                        (currentIsTrack ? points : routePoints).add(current);
                    }
                    current = null;
                } else if ("name".equals(tag) && current == null && parent != null && name[0] == null && text != null) {
                    name[0] = text;
                } else if ("trk".equals(tag) || "rte".equals(tag)) {
                    parent = null;
                }
                text = null;
            }
        }
        if (points.isEmpty()) {
            points.addAll(routePoints);
            times.addAll(routeTimes);
        }
    }
}
