package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class TripMediaDeleter {

    public final DriveServiceBuilder repository;
    public final ImportProgress tripStore;
    public final SessionDataSource dataSource;

    public TripMediaDeleter(DriveServiceBuilder repository, ImportProgress tripStore, SessionDataSource dataSource) {
        this.repository = repository;
        this.tripStore = tripStore;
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
                database.beginTransaction();
                deleted = database.delete("TRIP_MEDIA", "", whereArgs);
                if (deleted <= 0) {
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                } else if (database.inTransaction()) {
                    database.setTransactionSuccessful();
                    database.endTransaction();
                }
            }
            if (deleted > 0) {
                return true;
            }
        }
        return false;
    }
}
