/*
 * Deletes one TRIP_MEDIA row by id from the container's SQLite database inside a transaction and
 * reports whether a row was removed. A non-positive id returns false without touching the
 * database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class TripMediaDeleter {

    /** The backend API client (get_trip_media / delete_trip_media requests). */
    public final DriveServiceBuilder apiClient;
    /** The app container, for its shared Gson. */
    public final AppContainer serviceContainer;
    /** The app container, for its database. */
    public final AppContainer dataSource;

    public TripMediaDeleter(DriveServiceBuilder apiClient, AppContainer serviceContainer, AppContainer dataSource) {
        this.apiClient = apiClient;
        this.serviceContainer = serviceContainer;
        this.dataSource = dataSource;
    }

    public final boolean deleteTripMedia(final long mediaId) {
        if (mediaId > 0L) {
            SQLiteDatabase database = ((AppContainer) this.dataSource).database;
            int deleted;
            if (mediaId <= 0L) {
                deleted = -1;
            } else {
                String[] whereArgs = {String.valueOf(mediaId)};
                // The transaction is marked successful only when at least one row was deleted;
                // with no match it is ended unmarked, so SQLite rolls it back.
                database.beginTransaction();
                // The id is bound as a whereArgs parameter rather than being put into the SQL
                // text.
                deleted = database.delete("TRIP_MEDIA", "id = ?", whereArgs);
                if (deleted <= 0) {
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                } else if (database.inTransaction()) {
                    database.setTransactionSuccessful();
                    database.endTransaction();
                }
            }
            // For example, id 7 with one matching row gives deleted = 1 and true; with no matching
            // row deleted is 0 and the method returns false.
            if (deleted > 0) {
                return true;
            }
        }
        return false;
    }
}
