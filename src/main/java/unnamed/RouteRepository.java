package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.util.ArrayList;

/**
 * The imported routes: ROUTE rows (MeasurementRecord, see TripTagDao.tripToValues for the field
 * mapping) and their ROUTE_PATH points, written through the route DAO (UploadService, routeStore).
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
}
