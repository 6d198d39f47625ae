/*
 * Data access object that serves several small SQLite tables through one class, with tableType
 * choosing the record kind. That choice decides which fields toValues writes, which columns
 * getColumns lists and how fromCursor reads a row. The two-argument constructor derives the table
 * name from tableType, while the three-argument one takes the name as given. Query, insert and
 * delete come from TripDao, and the helpers at the end add session, trip and tag operations on top
 * of them. fromCursor reads by position, so its order must match getColumns for the same type.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import quanovex.biz.gpstrack.db.types.TripTagRecord;

public final class TripTagDao extends TripDao {

    /**
     * The switches handle types 0 to 7. Any other value falls to each switch's default:
     * super.toValues, the sync columns and a SyncedTrip row.
     */
    public final int tableType;

    public TripTagDao(SQLiteDatabase sqLiteDatabase, int tableType) {
        // Only type 7 maps to "trip_tomb_stone" and every other value uses "trip_tag", so any
        // other table name needs the three-argument constructor.
        super(sqLiteDatabase, tableType == 7 ? "trip_tomb_stone" : "trip_tag");
        this.tableType = tableType;
    }

    public TripTagDao(String tableName, SQLiteDatabase database, int tableType) {
        super(database, tableName);
        this.tableType = tableType;
    }

    /**
     * Field names differ from column names: title goes to name, description to import_file_name,
     * startTime to import_data_time_millis, endTime to duration_seconds, and latitude, longitude
     * and altitude to distance_meters, elevation_gain_meters and elevation_lost_meters. The id
     * column is not written. fromCursor case 3 reads these columns back by position in the same
     * order.
     */
    public static ContentValues tripToValues(MeasurementRecord measurement) {
        ContentValues values = new ContentValues();
        values.put("name", measurement.title);
        values.put("import_file_name", measurement.description);
        values.put("import_data_time_millis", measurement.startTime);
        values.put("duration_seconds", measurement.endTime);
        values.put("distance_meters", measurement.latitude);
        values.put("elevation_gain_meters", measurement.longitude);
        values.put("elevation_lost_meters", measurement.altitude);

        return values;
    }

    @Override
    public ContentValues toValues(Object entity) {
        // The entity is cast to the record kind of tableType, and an entity of another class
        // throws ClassCastException. Type 1 has no case here and falls to super.toValues. Where
        // the default label sits does not matter, because every branch returns.
        switch (this.tableType) {
            case 0:
                ImportErrorRecord log = (ImportErrorRecord) entity;

                ContentValues values = new ContentValues();
                values.put("file_name", log.fileName);
                values.put("error_code", log.errorCode);

                return values;

            default:
                return super.toValues(entity);

            case 2:
                RoutePointRecord point = (RoutePointRecord) entity;

                ContentValues values1 = new ContentValues();
                values1.put("route_id", point.routeId);
                values1.put("lat", point.lat);
                values1.put("lon", point.lon);
                values1.put("ele", point.ele);

                return values1;

            case 3:
                return tripToValues((MeasurementRecord) entity);

            case 4:
                UploadTripRecord uploadTrip = (UploadTripRecord) entity;

                ContentValues values2 = new ContentValues();
                values2.put("upload_id", uploadTrip.uploadId);
                values2.put("trip_id", uploadTrip.tripId);
                values2.put("processed", uploadTrip.processed);

                return values2;

            case 5:
                TripMedia image = (TripMedia) entity;

                ContentValues values3 = new ContentValues();
                values3.put("trip_id", image.tripId);
                values3.put("media_type", image.getMediaType());
                values3.put("url", image.getUrl());
                values3.put("server_id", image.getServerId());

                return values3;

            case 6:
                TripTagRecord tripTag1 = (TripTagRecord) entity;
                ContentValues values4 = new ContentValues();
                values4.put("trip_id", tripTag1.tripId);
                values4.put("tag_id", tripTag1.tagId);

                return values4;

            case 7:
                SyncedTrip tripTag = (SyncedTrip) entity;
                ContentValues values5 = new ContentValues();
                values5.put("sync_id", tripTag.getSyncId());
                values5.put("deleted_at", tripTag.getDeletedAt());
                values5.put("is_send", tripTag.getIsSend());
                values5.put("track_file_name", tripTag.getTrackFileName());
                values5.put("speed_file_name", tripTag.getSpeedFileName());

                return values5;
        }
    }

    @Override
    public final String[] getColumns() {
        // The position in each array is the index fromCursor reads. For example, type 2 puts "ele"
        // at index 3, which case 2 reads with getFloat. Type 7 and every unknown type share the
        // sync columns.
        switch (this.tableType) {
            case 0:
                return new String[]{"session_id", "file_name", "error_code"};
            case 1:
                return new String[]{"geo_hash", "name"};
            case 2:
                return new String[]{"route_id", "lat", "lon", "ele"};
            case 3:
                return new String[]{"id", "name", "import_file_name", "import_data_time_millis", "duration_seconds", "distance_meters", "elevation_gain_meters", "elevation_lost_meters"};
            case 4:
                return new String[]{"upload_id", "trip_id", "processed"};
            case 5:
                return new String[]{"id", "trip_id", "media_type", "url", "server_id"};
            case 6:
                return new String[]{"trip_id", "tag_id"};
            case 7:
            default:
                return new String[]{"sync_id", "deleted_at", "is_send", "track_file_name", "speed_file_name"};
        }
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        // The cursor must have been built from getColumns for the same tableType, because each
        // getter reads a fixed position.
        switch (this.tableType) {
            case 0:
                ImportErrorRecord readError = new ImportErrorRecord();
                // errorCode starts at ImportMessage.None's code and is then replaced by the value
                // in column 2.
                readError.errorCode = ImportMessage.None.getCode();
                cursor.getInt(0);
                readError.fileName = cursor.getString(1);
                int errorCode = cursor.getInt(2);
                readError.errorCode = errorCode;

                return readError;
            case 1:
                GeoNameRecord tag = new GeoNameRecord(0);
                cursor.getString(0);
                tag.name = cursor.getString(1);

                return tag;
            case 2:
                RoutePointRecord record = new RoutePointRecord();
                record.routeId = cursor.getLong(0);
                record.lat = cursor.getDouble(1);
                record.lon = cursor.getDouble(2);
                record.ele = cursor.getFloat(3);

                return record;
            case 3:
                MeasurementRecord rst = new MeasurementRecord();
                // Column 0 is "id" for this type, and its value is stored in timestamp.
                rst.timestamp = cursor.getLong(0);
                rst.title = cursor.getString(1);
                rst.description = cursor.getString(2);
                rst.startTime = cursor.getLong(3);
                rst.endTime = cursor.getLong(4);
                rst.latitude = cursor.getFloat(5);
                rst.longitude = cursor.getFloat(6);
                rst.altitude = cursor.getFloat(7);
                return rst;
            case 4:
                UploadTripRecord item = new UploadTripRecord();
                item.uploadId = cursor.getLong(0);
                item.tripId = cursor.getLong(1);
                item.processed = cursor.getInt(2);

                return item;
            case 5:
                TripMedia imageRecord = new TripMedia(0);
                imageRecord.id = cursor.getLong(0);
                imageRecord.tripId = cursor.getLong(1);
                imageRecord.setMediaType(cursor.getInt(2));
                imageRecord.setUrl(cursor.getString(3));
                imageRecord.setServerId(cursor.getLong(4));

                return imageRecord;
            case 6:

                TripTagRecord tripTagRecord = new TripTagRecord();
                tripTagRecord.tripId = cursor.getLong(0);
                tripTagRecord.tagId = cursor.getInt(1);

                return tripTagRecord;
            case 7:
            default:
                SyncedTrip syncedTrip = new SyncedTrip(0);
                syncedTrip.setSyncId(cursor.getString(0));
                syncedTrip.setDeletedAt(cursor.getLong(1));
                syncedTrip.setIsSend(cursor.getInt(2));
                syncedTrip.setTrackFileName(cursor.getString(3));
                syncedTrip.setSpeedFileName(cursor.getString(4));

                return syncedTrip;
        }
    }

    public int deleteBySessionId(long sessionId) {
        // A non-positive id returns -1 without touching the database, which keeps it apart from a
        // count of 0 deleted rows.
        if (sessionId <= 0) {
            return -1;
        }

        Locale locale = Locale.US;
        // Formats to "session_id = ?" under Locale.US, and the id is passed as a bound argument.
        String where = String.format(locale, "%s = ?", Arrays.copyOf(new Object[]{"session_id"}, 1));
        String[] whereArgs = new String[]{String.valueOf(sessionId)};

        return delete(where, whereArgs);
    }

    public ArrayList getByTripId(long tripId) {
        // A non-positive id gives an empty list rather than null, so callers can iterate the
        // result directly. Since tripId is a long, the clause is always plain digits, such as
        // "trip_id = 42".
        if (tripId <= 0) {
            return new ArrayList();
        }

        return query("trip_id = " + tripId);
    }

    /**
     * Replaces every tag of a trip: the existing rows are deleted, then one row is inserted per
     * code. It returns false for a non-positive id or a negative delete result. Otherwise it
     * returns true once the loop ends, whatever each insert returns.
     */
    public boolean insertTags(long tripId, List<Integer> tagCodes) {
        if (tripId <= 0) {
            return false;
        }

        String where = "trip_id = ?";
        String tripIdArg = String.valueOf(tripId);

        // Existing tags of the trip are removed before the new ones are written
        if (delete(where, new String[]{tripIdArg}) < 0) {
            // Only a negative delete result counts as failure. Deleting 0 rows is normal for a
            // trip that has no tags yet.
            return false;
        }

        // Each code becomes one row, in list order. An empty list leaves the trip with no tags,
        // and a null element throws NullPointerException when it is unboxed to int.
        for (int intValue : tagCodes) {
            Object creator = TripTagRecord.CREATOR;
            int tagId = intValue;

            TripTagRecord tagRecord = new TripTagRecord();
            tagRecord.tripId = tripId;
            tagRecord.tagId = tagId;

            insert(tagRecord);
        }

        return true;
    }
}
