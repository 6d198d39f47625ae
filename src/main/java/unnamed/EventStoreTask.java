/*
 * Runs one of two database jobs against the store, each inside its own transaction. The
 * transaction commits only when setTransactionSuccessful is reached, and endTransaction always
 * runs, so an exception leaves nothing committed. Kind 0 reads the dropped-event log into a
 * report. Every other kind purges expired events after first recording them as dropped.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventStoreTask implements StoreOperation {

    public final int kind;
    public final BackoffClock store;

    public EventStoreTask(BackoffClock store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        BackoffClock store = this.store;
        switch (i) {
            case 0: {
                store.getClass();
                // A fresh builder object and map are handed to the cursor callback, which fills
                // them from each row of the query.
                ElevationSource modifiedObject = new ElevationSource(2);
                modifiedObject.window = null;
                modifiedObject.entries = new ArrayList<>();
                modifiedObject.totals = null;
                modifiedObject.namespace = "";
                HashMap logEventMap = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // The callback's result becomes the task's result once the read commits.
                    DroppedEventsReport report = (DroppedEventsReport) BackoffClock.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CursorCallback(6, store, logEventMap, modifiedObject));
                    database.setTransactionSuccessful();
                    return report;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                // Events older than the store's maximum age expire: with a clock at 100000 ms and
                // a maximum age of 60000 ms, the cutoff is 40000.
                long cutoffTime = store.clock.getTime() - store.config.maxEventAgeMs;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    String[] selectionArgs = new String[]{String.valueOf(cutoffTime)};
                    // Expired events are counted per transport before deletion, because the rows
                    // are gone afterwards.
                    Cursor rs = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
                    try {
                        while (rs.moveToNext()) {
                            int count = rs.getInt(0);
                            DropReason reason = DropReason.MESSAGE_TOO_OLD;
                            String transportName2 = rs.getString(1);
                            // Each transport's count is recorded as dropped for being too old.
                            store.recordLogEventDropped(count, reason, transportName2);
                        }
                    } finally {
                        rs.close();
                    }
                    // The same cutoff argument deletes exactly the rows that were counted, and the
                    // number of deleted rows is returned.
                    int delete = database.delete("events", "timestamp_ms < ?", selectionArgs);
                    database.setTransactionSuccessful();
                    return delete;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
