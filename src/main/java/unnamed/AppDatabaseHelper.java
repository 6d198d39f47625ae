/*
 * SQLite open helper serving two schemas, picked by variant. Variant 0 holds the active_trip table
 * of points, indexed on lat and lon, and turns on write-ahead logging. Any other variant holds the
 * FEEDBACK and APP_LOG tables, each indexed on IS_SEND. Both schemas are rebuilt from scratch on
 * upgrade, so stored rows do not survive a version change.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppDatabaseHelper extends SQLiteOpenHelper {

    public static AppDatabaseHelper instance;
    public final int variant;

    /**
     * i is the schema version handed to SQLiteOpenHelper; i2 is stored as variant and picks the
     * schema and configuration in every callback below.
     */
    public AppDatabaseHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i, int i2) {
        super(context, str, cursorFactory, i);
        this.variant = i2;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onConfigure(SQLiteDatabase database) {
        switch (this.variant) {
            case 0:
                super.onConfigure(database);
                // Write-ahead logging lets reads run alongside one writer. With it, synchronous
                // NORMAL syncs at checkpoints rather than on every commit, trading a little
                // durability on power loss for speed.
                database.enableWriteAheadLogging();
                database.execSQL("PRAGMA synchronous = NORMAL");
                return;
            default:
                super.onConfigure(database);
                return;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        switch (this.variant) {
            case 0:
                new ContentValues();
                // Every column has a default, so inserts may leave any of them out; id is the
                // integer primary key and so maps to the rowid.
                database.execSQL("CREATE TABLE active_trip (  id INTEGER PRIMARY KEY NOT NULL DEFAULT (0),  lat REAL NOT NULL DEFAULT(0),  lon REAL NOT NULL DEFAULT(0),  segment INTEGER NOT NULL DEFAULT (0)  ) ");
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_active_trip_latlon ON active_trip(lat, lon)");
                return;
            default:
                // A null database is skipped silently and no tables are created.
                if (database != null) {
                    database.execSQL("CREATE TABLE FEEDBACK (  ID INTEGER PRIMARY KEY NOT NULL DEFAULT (0),  FEEDBACK_EMAIL TEXT NOT NULL DEFAULT (''),  FEEDBACK_RATING REAL NOT NULL DEFAULT(0),  FEEDBACK_TEXT TEXT NOT NULL DEFAULT (''),  APP_NAME TEXT NOT NULL DEFAULT (''),  APP_VERSION_NAME TEXT NOT NULL DEFAULT (''),  APP_VERSION_CODE INTEGER NOT NULL DEFAULT (0),  DEVICE_MODEL TEXT NOT NULL DEFAULT (''),  DEVICE_OS TEXT NOT NULL DEFAULT (''),  DEVICE_OS_VERSION TEXT NOT NULL DEFAULT (''),  DEVICE_SDK TEXT NOT NULL DEFAULT (''),  DEVICE_DPI INTEGER NOT NULL DEFAULT (0),  DEVICE_SCREEN_WIDTH INTEGER NOT NULL DEFAULT (0),  DEVICE_SCREEN_HEIGHT INTEGER NOT NULL DEFAULT (0),  DEVICE_LOCALE TEXT NOT NULL DEFAULT (''),  DEVICE_ROOT INTEGER NOT NULL DEFAULT (0),  IS_SEND INTEGER NOT NULL DEFAULT (0)  ) ");
                    database.execSQL("CREATE INDEX IF NOT EXISTS IS_SEND ON FEEDBACK(IS_SEND)");
                    database.execSQL("CREATE TABLE APP_LOG (  ID INTEGER PRIMARY KEY NOT NULL DEFAULT (0),  APP_VERSION_NAME TEXT NOT NULL DEFAULT (''),  APP_VERSION_CODE INTEGER NOT NULL DEFAULT (0),  DEVICE_MODEL TEXT NOT NULL DEFAULT (''),  DATE_TIME TEXT NOT NULL DEFAULT (''),  SYSTEM_TIME_MILLIS LONG NOT NULL DEFAULT (0),  MESSAGE_TYPE INTEGER NOT NULL DEFAULT (0),  MESSAGE TEXT NOT NULL DEFAULT (''),  APP_DATA TEXT DEFAULT (''),  IS_SEND INTEGER NOT NULL DEFAULT (0),  INSTALLATION_UUID TEXT NOT NULL DEFAULT ('') ) ");
                    database.execSQL("CREATE INDEX IF NOT EXISTS APP_LOG_IS_SEND ON APP_LOG(IS_SEND)");
                    return;
                }
                return;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int i, int i2) {
        switch (this.variant) {
            case 0:
                new ContentValues();
                // Drops the table and rebuilds it through onCreate, discarding every stored trip
                // point whatever the old and new versions are.
                database.execSQL(new StringBuilder("DROP TABLE IF EXISTS ").append("active_trip").toString());
                onCreate(database);
                return;
            default:
                if (database != null) {
                    // Both tables are dropped before onCreate recreates them, because onCreate
                    // uses plain CREATE TABLE and would fail on tables that still exist.
                    database.execSQL("DROP TABLE IF EXISTS FEEDBACK");
                    database.execSQL("DROP TABLE IF EXISTS APP_LOG");
                    onCreate(database);
                    return;
                }
                return;
        }
    }
}
