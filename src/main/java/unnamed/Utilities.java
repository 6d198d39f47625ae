package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Small shared helpers: schema checks used by the database upgrades, and the plain progress
 * dialog (not yet shown) of the onboarding screens.
 */
public final class Utilities {
    private Utilities() {
    }

    /** Whether the table has a column of that name (PRAGMA table_info). */
    public static boolean hasColumn(SQLiteDatabase database, String table, String column) {
        // PRAGMA takes no bound parameters; the table name is quoted as an identifier.
        Cursor cursor = database.rawQuery("PRAGMA table_info(\"" + table.replace("\"", "\"\"") + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    /** Whether the database has a table of that name. */
    public static boolean hasTable(SQLiteDatabase database, String table) {
        Cursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** An indeterminate progress dialog with the message; the caller shows it. */
    public static ProgressDialog get(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        return dialog;
    }
}
