/*
 * Maps TripRecord objects to and from rows of the TRIP SQLite table through TripDao.
 * toContentValues turns a record into column values for writes, and fromCursor rebuilds a record
 * from a row read by column position. createTableSql holds the schema, so all three must agree
 * with the column list in getColumnNames. buildSelection assembles the WHERE clause and sort order
 * for trip list queries, and findById looks up a single trip by its row id. Adding a column means
 * updating each of these in the same order.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class TripRecordTable extends TripDao {
    /**
     * Passes the database and the table name "TRIP" to TripDao; createTableSql reads the table
     * name back from the inherited tableName.
     */
    public TripRecordTable(SQLiteDatabase db) {
        super(db, "TRIP");
    }

    @Override
    public final ContentValues toContentValues(Object obj) {
        TripRecord record = (TripRecord) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("start_mode", record.startMode.ordinal());
        contentValues.put("state", record.recordState.ordinal());
        contentValues.put("sport", record.sport.ordinal());
        contentValues.put("name", record.getName());
        contentValues.put("start_date_time_millis", record.getStartDateTimeMillis());
        contentValues.put("end_date_time_millis", record.getEndDateTimeMillis());
        contentValues.put("duration_seconds", record.getDurationSeconds());
        contentValues.put("distance_meters", record.getDistanceMeters());
        contentValues.put("elevation_gain_meters", record.getElevationGainMeters());
        contentValues.put("elevation_lost_meters", record.getElevationLostMeters());
        contentValues.put("co_saved_grams", record.getCoSavedGrams());
        contentValues.put("calories_burned", record.getCaloriesBurned());
        contentValues.put("start_latitude", record.getStartLatitude());
        contentValues.put("start_longitude", record.getStartLongitude());
        contentValues.put("end_latitude", record.getEndLatitude());
        contentValues.put("end_longitude", record.getEndLongitude());
        contentValues.put("end_lat_lon_time_millis", record.getEndLatLonTimeMillis());
        contentValues.put("bound_lat_north", record.getBoundLatNorth());
        contentValues.put("bound_lon_east", record.getBoundLonEast());
        contentValues.put("bound_lat_south", record.getBoundLatSouth());
        contentValues.put("bound_lon_west", record.getBoundLonWest());
        contentValues.put("coins", record.getCoins());
        contentValues.put("track_file_name", record.getTrackFileName());
        contentValues.put("track_file_rows", record.getTrackFileRows());
        contentValues.put("start_lat_lon_time_millis", record.getStartLatLonTimeMillis());
        contentValues.put("min_elevation_meters", record.getMinElevationMeters());
        contentValues.put("max_elevation_meters", record.getMaxElevationMeters());
        contentValues.put("max_pace_sec_per_km", record.getMaxPaceSecPerKm());
        contentValues.put("avg_speed_kmh", record.getAvgSpeedKmh());
        contentValues.put("max_speed_kmh", record.getMaxSpeedKmh());
        contentValues.put("start_point_temperature_celsius", record.getStartPointTemperatureCelsius());
        // The boolean is stored as 1 or 0, and fromCursor treats only 1 as true.
        contentValues.put("elevation_corrected", record.isElevationCorrected() ? 1 : 0);
        contentValues.put("total_duration_seconds", record.getTotalDurationSeconds());
        contentValues.put("hydration_milliliters", record.getHydrationMilliliters());
        contentValues.put("server_id", record.getServerId());
        contentValues.put("note", record.getNote());
        // Stored by id rather than by ordinal, and read back through TripCategory.getById.
        contentValues.put("visibility_mode", record.visibilityMode.getId());
        contentValues.put("import_session_id", record.getImportSessionId());
        contentValues.put("link", record.getLink());
        contentValues.put("last_known_elevation", record.getLastKnownElevation());
        contentValues.put("last_known_segment_index", record.getLastKnownSegmentIndex());
        contentValues.put("strava_id", record.getStravaId());
        contentValues.put("start_point_weather_code", record.getStartPointWeatherCode());
        contentValues.put("start_point_wind_speed_kmh", record.getStartPointWindSpeedKmh());
        contentValues.put("start_point_wind_direction", record.getStartPointWindDirection());
        contentValues.put("start_point_humidity", record.getStartPointHumidity());
        contentValues.put("start_point_is_day", record.getStartPointIsDay());
        contentValues.put("sync_id", record.getSyncId());
        contentValues.put("updated_at", record.getUpdatedAt());
        // fromCursor reads this back by indexing NormalizationMode.values() with the stored value,
        // so a round trip holds only while each mode's id equals its ordinal.
        contentValues.put("speed_normalization_mode", record.normalizationMode.getId());
        return contentValues;
    }

    @Override
    public final String[] getColumnNames() {
        // Projection order for reads: position k here is the index fromCursor uses for that
        // column. It runs from id at 0 to speed_normalization_mode at 50, 51 columns in all.
        return new String[]{"id", "start_mode", "state", "sport", "name", "start_date_time_millis", "end_date_time_millis", "duration_seconds", "distance_meters", "elevation_gain_meters", "elevation_lost_meters", "co_saved_grams", "calories_burned", "start_latitude", "start_longitude", "end_latitude", "end_longitude", "end_lat_lon_time_millis", "bound_lat_north", "bound_lon_east", "bound_lat_south", "bound_lon_west", "coins", "track_file_name", "track_file_rows", "start_lat_lon_time_millis", "min_elevation_meters", "max_elevation_meters", "max_pace_sec_per_km", "avg_speed_kmh", "max_speed_kmh", "start_point_temperature_celsius", "elevation_corrected", "total_duration_seconds", "hydration_milliliters", "server_id", "note", "visibility_mode", "import_session_id", "link", "last_known_elevation", "last_known_segment_index", "strava_id", "start_point_weather_code", "start_point_wind_speed_kmh", "start_point_wind_direction", "start_point_humidity", "start_point_is_day", "sync_id", "updated_at", "speed_normalization_mode"};
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        TripRecord tripRecord = new TripRecord();
        // rowId is assigned directly rather than through a setter, taking the primary key from
        // column 0.
        tripRecord.rowId = cursor.getLong(0);
        tripRecord.setStartMode(TripRecord.StartMode.values()[cursor.getInt(1)]);
        tripRecord.recordState = TripRecord.RecordState.values()[cursor.getInt(2)];
        tripRecord.setSport(ActivityType.values()[cursor.getInt(3)]);
        tripRecord.setName(cursor.getString(4));
        tripRecord.setStartDateTimeMillis(cursor.getLong(5));
        tripRecord.setEndDateTimeMillis(cursor.getLong(6));
        tripRecord.setDurationSeconds(cursor.getLong(7));
        tripRecord.setDistanceMeters(cursor.getFloat(8));
        tripRecord.setElevationGainMeters(cursor.getFloat(9));
        tripRecord.setElevationLostMeters(cursor.getFloat(10));
        tripRecord.setCoSavedGrams(cursor.getFloat(11));
        tripRecord.setCaloriesBurned(cursor.getFloat(12));
        tripRecord.setStartLatitude(cursor.getDouble(13));
        tripRecord.setStartLongitude(cursor.getDouble(14));
        tripRecord.setEndLatitude(cursor.getDouble(15));
        tripRecord.setEndLongitude(cursor.getDouble(16));
        tripRecord.setEndLatLonTimeMillis(cursor.getLong(17));
        tripRecord.setBoundLatNorth(cursor.getDouble(18));
        tripRecord.setBoundLonEast(cursor.getDouble(19));
        tripRecord.setBoundLatSouth(cursor.getDouble(20));
        tripRecord.setBoundLonWest(cursor.getDouble(21));
        tripRecord.setCoins(cursor.getFloat(22));
        tripRecord.setTrackFileName(cursor.getString(23));
        tripRecord.setTrackFileRows(cursor.getLong(24));
        tripRecord.setStartLatLonTimeMillis(cursor.getLong(25));
        tripRecord.setMinElevationMeters(cursor.getFloat(26));
        tripRecord.setMaxElevationMeters(cursor.getFloat(27));
        tripRecord.setMaxPaceSecPerKm(cursor.getInt(28));
        tripRecord.setAvgSpeedKmh(cursor.getFloat(29));
        tripRecord.setMaxSpeedKmh(cursor.getFloat(30));
        tripRecord.setStartPointTemperatureCelsius(cursor.getFloat(31));
        // Any stored value other than 1, including 0, reads as false.
        tripRecord.setElevationCorrected(cursor.getInt(32) == 1);
        tripRecord.setTotalDurationSeconds(cursor.getLong(33));
        tripRecord.setHydrationMilliliters(cursor.getFloat(34));
        tripRecord.setServerId(cursor.getLong(35));
        tripRecord.setNote(cursor.getString(36));
        // Visibility mode is resolved by id rather than by ordinal, mirroring toContentValues.
        tripRecord.setVisibilityMode(TripCategory.getById(cursor.getInt(37)));
        tripRecord.setImportSessionId(cursor.getInt(38));
        tripRecord.setLink(cursor.getString(39));
        tripRecord.setLastKnownElevation(cursor.getFloat(40));
        tripRecord.setLastKnownSegmentIndex(cursor.getLong(41));
        tripRecord.setStravaId(cursor.getLong(42));
        tripRecord.setStartPointWeatherCode(cursor.getInt(43));
        tripRecord.setStartPointWindSpeedKmh(cursor.getFloat(44));
        tripRecord.setStartPointWindDirection(cursor.getInt(45));
        tripRecord.setStartPointHumidity(cursor.getInt(46));
        tripRecord.setStartPointIsDay(cursor.getInt(47));
        tripRecord.setSyncId(cursor.getString(48));
        tripRecord.setUpdatedAt(cursor.getLong(49));
        tripRecord.setNormalizationMode(TripRecord.NormalizationMode.values()[cursor.getInt(50)]);
        return tripRecord;
    }

    /**
     * Builds the WHERE clause for listing finished trips. When withLimit is set, it also sets the
     * inherited orderBy to newest first by start time, adding a LIMIT only for a positive limit.
     * Values are numbers joined straight into the SQL text. Example: sportId 2, from 100, to 200,
     * excludeStart 0 and ignoreRange false give "start_date_time_millis >= 100 AND
     * end_date_time_millis <= 200 AND state = S AND sport = 2", where S is the STOPPED ordinal.
     */
    public final String buildSelection(int sportId, long from, long to, long excludeStart, int limit, boolean withLimit, boolean ignoreRange) {
        if (withLimit) {
            Locale locale = Locale.US;
            // When withLimit is false, orderBy is not touched here and keeps whatever value it
            // already had.
            orderBy = limit > 0 ? StringUtils.concat(limit, "start_date_time_millis DESC LIMIT ") : "start_date_time_millis DESC";
        }
        StringBuilder sb = new StringBuilder();
        // The range keeps trips that start at or after from and end at or before to. With
        // ignoreRange set it is skipped, and only the state, sport and start filters apply.
        if (!ignoreRange) {
            sb.append("start_date_time_millis >= " + from + " AND end_date_time_millis <= " + to);
            sb.append(" AND ");
        }


        // Every selection is limited to rows whose state equals the STOPPED ordinal, matching how
        // toContentValues stores recordState.
        sb.append("state = ").append(TripRecord.RecordState.STOPPED.ordinal());

        // A sportId of 0 or below means any sport; otherwise it is compared with the stored sport
        // ordinal.
        if (sportId > 0) {
            sb.append(" AND sport = ").append(sportId);
        }
        // A positive excludeStart keeps only trips that started strictly before it; with 5000, a
        // trip starting at 5000 is excluded.
        if (excludeStart > 0) {
            sb.append(" AND start_date_time_millis < ").append(excludeStart);
        }
        return sb.toString();
    }

    /**
     * Returns the CREATE TABLE statement. The first %s is the table name, and each following %s
     * takes the next column name, in the same order as getColumnNames. id is the INTEGER PRIMARY
     * KEY, link is the only nullable column, and the start-point temperature and weather columns
     * default to 999 rather than 0.
     */
    public final String createTableSql() {
        // The speed normalization default is joined into the format string from
        // USER_MANAGED.getId() before formatting, so it is not one of the %s arguments.
        return String.format(
                "CREATE TABLE %s (  %s INTEGER PRIMARY KEY NOT NULL DEFAULT (0),  %s INTEGER NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL,  %s TEXT NOT NULL DEFAULT (''),  %s INTEGER NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL,  %s REAL NOT NULL,  %s REAL NOT NULL,  %s REAL NOT NULL,  %s REAL NOT NULL,  %s REAL NOT NULL,  %s REAL NOT NULL,  %s REAL NOT NULL,  %s REAL NOT NULL,  %s REAL NOT NULL,  %s INTEGER NOT NULL,  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL,  %s TEXT NOT NULL DEFAULT (''),  %s INTEGER NOT NULL DEFAULT (0),  %s INTEGER NOT NULL DEFAULT (0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0),  %s INTEGER NOT NULL DEFAULT (0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(999),  %s INTEGER NOT NULL DEFAULT(0),  %s INTEGER NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0),  %s INTEGER NOT NULL DEFAULT(0),  %s TEXT NOT NULL DEFAULT (''),  %s INTEGER NOT NULL DEFAULT(0),  %s INTEGER NOT NULL DEFAULT(0),  %s TEXT NULL,  %s REAL NOT NULL DEFAULT(0),  %s INTEGER NOT NULL DEFAULT(0),  %s INTEGER NOT NULL DEFAULT(0),  %s INTEGER NOT NULL DEFAULT(999),   %s REAL NOT NULL DEFAULT(999),   %s INTEGER NOT NULL DEFAULT(999),   %s INTEGER NOT NULL DEFAULT(999),   %s INTEGER NOT NULL DEFAULT(999),   %s TEXT NOT NULL DEFAULT (''),  %s INTEGER NOT NULL DEFAULT(0),   %s INTEGER NOT NULL DEFAULT("
                        + TripRecord.NormalizationMode.USER_MANAGED.getId()
                        + ")   ) ",
                tableName, "id", "start_mode", "state", "sport", "name",
                "start_date_time_millis", "end_date_time_millis", "duration_seconds", "distance_meters",
                "elevation_gain_meters", "elevation_lost_meters", "co_saved_grams", "calories_burned", "start_latitude",
                "start_longitude", "end_latitude", "end_longitude", "end_lat_lon_time_millis", "bound_lat_north",
                "bound_lon_east", "bound_lat_south", "bound_lon_west", "coins", "track_file_name", "track_file_rows",
                "start_lat_lon_time_millis", "min_elevation_meters", "max_elevation_meters", "max_pace_sec_per_km",
                "avg_speed_kmh", "max_speed_kmh", "start_point_temperature_celsius", "elevation_corrected",
                "total_duration_seconds", "hydration_milliliters", "server_id", "note", "visibility_mode",
                "import_session_id", "link", "last_known_elevation", "last_known_segment_index", "strava_id",
                "start_point_weather_code", "start_point_wind_speed_kmh", "start_point_wind_direction",
                "start_point_humidity", "start_point_is_day", "sync_id", "updated_at", "speed_normalization_mode");
    }

    /**
     * Non-positive ids return null without touching the database. Other ids are looked up through
     * getByKey using their decimal string form, so 42 becomes "42".
     */
    public final TripRecord findById(long id) {
        if (id <= 0L) {
            return null;
        }
        Locale locale = Locale.US;
        return (TripRecord) getByKey(id + "");
    }
}
