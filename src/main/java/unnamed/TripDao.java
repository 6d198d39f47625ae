package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Base of the table DAOs: one table of the trip database, rows mapped to objects by the subclass
 * (its column list, fromCursor and toValues/toContentValues, whose column orders must agree).
 * Selections are SQL WHERE clauses; where a value comes from the caller it is bound as an argument.
 */
public abstract class TripDao {
    public final SQLiteDatabase database;
    public final String tableName;
    /** ORDER BY clause for query(); null for the table's natural order. */
    public String orderBy;

    public TripDao(SQLiteDatabase database, String tableName) {
        this.database = database;
        this.tableName = tableName;
    }

    /** The row object at the cursor's current position. */
    public abstract Object fromCursor(Cursor cursor);

    /** The columns read, in the order fromCursor reads them. */
    public String[] getColumns() {
        return getColumnNames();
    }

    public String[] getColumnNames() {
        throw new UnsupportedOperationException("No columns defined for " + tableName);
    }

    /** The values written for an entity. */
    public ContentValues toValues(Object entity) {
        return toContentValues(entity);
    }

    public ContentValues toContentValues(Object entity) {
        throw new UnsupportedOperationException("Rows of " + tableName + " are not written");
    }

    /** Inserts the entity; the new row id, or -1 on failure. */
    public long insert(Object entity) {
        return database.insert(tableName, null, toValues(entity));
    }

    /** All rows matching the selection (all rows for null), in orderBy order. */
    public ArrayList query(String selection) {
        return query(selection, null);
    }

    public ArrayList query(String selection, String[] selectionArgs) {
        ArrayList result = new ArrayList();
        Cursor cursor = database.query(tableName, getColumns(), selection, selectionArgs, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                result.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The first row matching the selection, or null. */
    public Object queryFirst(String selection) {
        return queryFirst(selection, null);
    }

    public Object queryFirst(String selection, String[] selectionArgs) {
        Cursor cursor = database.query(tableName, getColumns(), selection, selectionArgs, null, null, orderBy, "1");
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public Object findFirst(String selection) {
        return queryFirst(selection, null);
    }

    /** The row whose id column equals key, or null. */
    public Object getByKey(String key) {
        return queryFirst("id = ?", new String[]{key});
    }

    /** Number of rows matching the selection (all rows for null). */
    public long count(String selection) {
        return DatabaseUtils.queryNumEntries(database, tableName, selection);
    }

    public long countWhere(String selection) {
        return count(selection);
    }

    /** Deletes the matching rows; their number. */
    public int delete(String whereClause, String[] whereArgs) {
        return database.delete(tableName, whereClause, whereArgs);
    }

    public int deleteWhere(String whereClause, String[] whereArgs) {
        return delete(whereClause, whereArgs);
    }

    /** Stores the backend's id of the row with this id; the number of rows changed. */
    public int setServerId(long rowId, long serverId) {
        ContentValues values = new ContentValues();
        values.put("server_id", serverId);
        values.put("updated_at", System.currentTimeMillis());
        return database.update(tableName, values, "id = ?", new String[]{String.valueOf(rowId)});
    }
}
