/*
 * Creates and migrates the app's SQLite schema through the SQLiteOpenHelper callbacks. onCreate
 * builds TRIP from TripRecordTable, then the upload-status, route, route-path, place, tag and
 * tombstone tables with their indexes. onUpgrade instead adds any TRIP columns found missing,
 * drops and recreates the route, place and upload-status tables, and creates the tag and tombstone
 * tables only when they are absent. onOpen adds the media and import-session tables whenever the
 * database is writable. Several table definitions are written out in both onCreate and onUpgrade.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /** TRIP's indexes, made by onCreate and by onUpgrade alike. */
    private static void createTripIndexes(SQLiteDatabase database) {
        // IF NOT EXISTS lets onUpgrade call this on a database that already has some or all of
        // these indexes. The composite index puts state first, so SQLite can use it for lookups on
        // state alone or on state plus start time.
        database.execSQL("CREATE INDEX IF NOT EXISTS start_mode_index ON TRIP(start_mode)");
        database.execSQL("CREATE INDEX IF NOT EXISTS state_index ON TRIP(state)");
        database.execSQL("CREATE INDEX IF NOT EXISTS index_trip_date_range ON TRIP (state, start_date_time_millis, end_date_time_millis)");
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // TRIP's CREATE statement comes from TripRecordTable, and it must run before
        // createTripIndexes, which indexes TRIP's columns.
        TripRecordTable trip = new TripRecordTable(database);
        database.execSQL(trip.createTableSql());
        createTripIndexes(database);
        // Arrays.copyOf with the array's own length gives an equal-length copy, which
        // String.format takes as its varargs. The first element fills the table-name slot and the
        // rest fill the column slots in order, so adding a column means adding a %s, adding an
        // element and raising the length.
        database.execSQL(String.format("CREATE TABLE %s (  %s INTEGER NOT NULL DEFAULT (0),  %s INTEGER NOT NULL DEFAULT (0),  %s INTEGER NOT NULL DEFAULT (0)  ) ", Arrays.copyOf(new Object[]{"STRAVA_UPLOAD_STATUS", "upload_id", "trip_id", "processed"}, 4)));
        // '%%s' comes out of format as '%s', the strftime pattern for seconds since the epoch, so
        // import_data_time_millis defaults to the current time in whole seconds.
        database.execSQL(String.format("CREATE TABLE %s (  %s INTEGER PRIMARY KEY NOT NULL DEFAULT (0),  %s TEXT NOT NULL DEFAULT (''),  %s TEXT NOT NULL DEFAULT (''),  %s INTEGER NOT NULL DEFAULT (CAST(strftime('%%s', CURRENT_TIMESTAMP) AS LONG)),  %s INTEGER NOT NULL DEFAULT (0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0)  ) ", Arrays.copyOf(new Object[]{"ROUTE", "id", "name", "import_file_name", "import_data_time_millis", "duration_seconds", "distance_meters", "elevation_gain_meters", "elevation_lost_meters"}, 9)));
        database.execSQL(String.format("CREATE TABLE %s (  %s INTEGER NOT NULL DEFAULT (0),  %s REAL NOT NULL DEFAULT (0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0)  ) ", Arrays.copyOf(new Object[]{"ROUTE_PATH", "route_id", "lat", "lon", "ele"}, 5)));
        // geo_hash is indexed but not unique, so one hash can hold several rows.
        database.execSQL("CREATE TABLE " + "place" + " (  geo_hash TEXT NOT NULL NOT NULL,  name TEXT NOT NULL DEFAULT ('')  ) ");
        database.execSQL("CREATE INDEX IF NOT EXISTS place_geo_hash_index ON place(geo_hash)");
        // trip_tag pairs trip ids with tag ids and has no key, so duplicate pairs are accepted;
        // the index serves lookups by trip_id.
        database.execSQL("CREATE TABLE " + "trip_tag" + " (  trip_id INTEGER NOT NULL,  tag_id INTEGER NOT NULL   ) ");
        database.execSQL("CREATE INDEX IF NOT EXISTS trip_tag_index ON trip_tag(trip_id)");
        // Rows are keyed by sync_id, which is indexed but not unique, and hold a deleted_at time,
        // an is_send flag and two file names that default to ''.
        database.execSQL("CREATE TABLE " + "trip_tomb_stone" + " (  sync_id TEXT NOT NULL,  deleted_at INTEGER NOT NULL,  is_send INTEGER NOT NULL,   track_file_name TEXT NOT NULL DEFAULT(''),  speed_file_name TEXT NOT NULL DEFAULT('')  ) ");
        database.execSQL("CREATE INDEX IF NOT EXISTS trip_tomb_stone_index ON trip_tomb_stone(sync_id)");
        // These statements use IF NOT EXISTS, so when onOpen runs them again right after creation
        // nothing changes.
        createMediaAndImportTables(database);
    }

    /**
     * TRIP_MEDIA (a trip's photos, TripTagDao kind 5) and import_session (one row per imported GPX
     * file, ImportSessionStore) are read and written but were created nowhere; they are created
     * here when absent, also for databases that are already at the current version.
     */
    private static void createMediaAndImportTables(SQLiteDatabase database) {
        // INTEGER PRIMARY KEY makes id the alias of SQLite's rowid, so an insert that leaves out
        // id gets the next rowid.
        database.execSQL("CREATE TABLE IF NOT EXISTS TRIP_MEDIA (  id INTEGER PRIMARY KEY,  trip_id INTEGER NOT NULL,  media_type INTEGER NOT NULL DEFAULT (0),  url TEXT NOT NULL DEFAULT (''),  server_id INTEGER NOT NULL DEFAULT (0)  ) ");
        database.execSQL("CREATE INDEX IF NOT EXISTS trip_media_index ON TRIP_MEDIA(trip_id)");
        database.execSQL("CREATE TABLE IF NOT EXISTS import_session (  session_id INTEGER PRIMARY KEY,  file_name TEXT NOT NULL DEFAULT (''),  error_code INTEGER NOT NULL DEFAULT (0)  ) ");
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // onOpen runs on every open, after onCreate or onUpgrade when those run. A read-only
        // handle cannot execute CREATE, so this step waits for a writable open.
        if (!database.isReadOnly()) {
            createMediaAndImportTables(database);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Each TRIP column is added only when Utilities.hasColumn reports it absent, so the method
        // works from any older version and never adds a column twice. SQLite needs a non-null
        // default when ALTER TABLE adds a NOT NULL column, which is why every such column carries
        // a DEFAULT that existing rows receive.
        if (!Utilities.hasColumn(database, "TRIP", "link")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN link TEXT");
        }
        if (!Utilities.hasColumn(database, "TRIP", "last_known_elevation")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN last_known_elevation REAL NOT NULL DEFAULT(0)");
        }
        if (!Utilities.hasColumn(database, "TRIP", "last_known_segment_index")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN last_known_segment_index INTEGER NOT NULL DEFAULT(0)");
        }
        if (!Utilities.hasColumn(database, "TRIP", "strava_id")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN strava_id INTEGER NOT NULL DEFAULT(0)");
        }
        if (!Utilities.hasColumn(database, "TRIP", "start_point_weather_code")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN start_point_weather_code INTEGER NOT NULL DEFAULT(999)");
        }
        if (!Utilities.hasColumn(database, "TRIP", "start_point_wind_speed_kmh")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN start_point_wind_speed_kmh REAL NOT NULL DEFAULT(999)");
        }
        if (!Utilities.hasColumn(database, "TRIP", "start_point_wind_direction")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN start_point_wind_direction INTEGER NOT NULL DEFAULT(999)");
        }
        if (!Utilities.hasColumn(database, "TRIP", "start_point_humidity")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN start_point_humidity INTEGER NOT NULL DEFAULT(999)");
        }
        if (!Utilities.hasColumn(database, "TRIP", "start_point_is_day")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN start_point_is_day INTEGER NOT NULL DEFAULT(999)");
        }
        if (!Utilities.hasColumn(database, "TRIP", "sync_id")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN sync_id TEXT NOT NULL DEFAULT ('')");
        }
        if (!Utilities.hasColumn(database, "TRIP", "updated_at")) {
            database.execSQL("ALTER TABLE TRIP ADD COLUMN updated_at INTEGER NOT NULL DEFAULT(0)");
        }
        if (!Utilities.hasColumn(database, "TRIP", "speed_normalization_mode")) {
            // The default is USER_MANAGED's id, read when the ALTER runs, so existing trips take
            // that mode.
            database.execSQL("ALTER TABLE TRIP ADD COLUMN speed_normalization_mode INTEGER NOT NULL DEFAULT(" + TripRecord.NormalizationMode.USER_MANAGED.getId() + ")");
        }
        // This runs after the ALTERs so the table is complete. IF NOT EXISTS leaves indexes that
        // already exist alone.
        createTripIndexes(database);
        // Route and place tables are always rebuilt from scratch
        database.execSQL("DROP TABLE IF EXISTS " + "STRAVA_UPLOAD_STATUS");
        database.execSQL("DROP TABLE IF EXISTS " + "ROUTE");
        database.execSQL("DROP TABLE IF EXISTS " + "ROUTE_PATH");
        database.execSQL("DROP TABLE IF EXISTS " + "place");
        // These are the same definitions as in onCreate, so a schema change to any of these four
        // tables has to be made in both places.
        database.execSQL(String.format("CREATE TABLE %s (  %s INTEGER NOT NULL DEFAULT (0),  %s INTEGER NOT NULL DEFAULT (0),  %s INTEGER NOT NULL DEFAULT (0)  ) ", Arrays.copyOf(new Object[]{"STRAVA_UPLOAD_STATUS", "upload_id", "trip_id", "processed"}, 4)));
        database.execSQL(String.format("CREATE TABLE %s (  %s INTEGER PRIMARY KEY NOT NULL DEFAULT (0),  %s TEXT NOT NULL DEFAULT (''),  %s TEXT NOT NULL DEFAULT (''),  %s INTEGER NOT NULL DEFAULT (CAST(strftime('%%s', CURRENT_TIMESTAMP) AS LONG)),  %s INTEGER NOT NULL DEFAULT (0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0)  ) ", Arrays.copyOf(new Object[]{"ROUTE", "id", "name", "import_file_name", "import_data_time_millis", "duration_seconds", "distance_meters", "elevation_gain_meters", "elevation_lost_meters"}, 9)));
        database.execSQL(String.format("CREATE TABLE %s (  %s INTEGER NOT NULL DEFAULT (0),  %s REAL NOT NULL DEFAULT (0),  %s REAL NOT NULL DEFAULT(0),  %s REAL NOT NULL DEFAULT(0)  ) ", Arrays.copyOf(new Object[]{"ROUTE_PATH", "route_id", "lat", "lon", "ele"}, 5)));
        database.execSQL("CREATE TABLE " + "place" + " (  geo_hash TEXT NOT NULL NOT NULL,  name TEXT NOT NULL DEFAULT ('')  ) ");
        database.execSQL("CREATE INDEX IF NOT EXISTS place_geo_hash_index ON place(geo_hash)");
        // Unlike the four tables above, trip_tag and trip_tomb_stone keep their rows and are
        // created only when missing.
        if (!Utilities.hasTable(database, "trip_tag")) {
            database.execSQL("CREATE TABLE " + "trip_tag" + " (  trip_id INTEGER NOT NULL,  tag_id INTEGER NOT NULL   ) ");
            database.execSQL("CREATE INDEX IF NOT EXISTS trip_tag_index ON trip_tag(trip_id)");
        }
        if (!Utilities.hasTable(database, "trip_tomb_stone")) {
            database.execSQL("CREATE TABLE " + "trip_tomb_stone" + " (  sync_id TEXT NOT NULL,  deleted_at INTEGER NOT NULL,  is_send INTEGER NOT NULL,   track_file_name TEXT NOT NULL DEFAULT(''),  speed_file_name TEXT NOT NULL DEFAULT('')  ) ");
            database.execSQL("CREATE INDEX IF NOT EXISTS trip_tomb_stone_index ON trip_tomb_stone(sync_id)");
        }
        // A tombstone table made before speed_file_name existed gets the column here. A table
        // created just above already has it and is skipped.
        if (!Utilities.hasColumn(database, "trip_tomb_stone", "speed_file_name")) {
            database.execSQL("ALTER TABLE trip_tomb_stone ADD COLUMN speed_file_name TEXT NOT NULL DEFAULT('')");
        }
        // Only a jump from exactly 49 to 53 or 55 rewrites state 2 to 3. For example, 49→54 or
        // 50→55 leaves rows with state 2 unchanged.
        if (oldVersion == 49 && (newVersion == 53 || newVersion == 55)) {
            database.execSQL("UPDATE TRIP SET state = 3 where state = 2");
        }
    }
}
