/*
 * Stores, updates and deletes routes and their points in the ROUTE and ROUTE_PATH tables of the
 * database held by the listener, which must be an AppContainer or the cast throws. Each write runs
 * in a transaction that is marked successful only when the write reports success, so a failed
 * write is rolled back. A record's timestamp serves as its route id: zero or less means not yet
 * stored, positive means an existing row. The last four methods forward to the first four.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class UploadService {
    public final SessionListener listener;

    public UploadService(SessionListener contentResolver) {
        super();
        this.listener = contentResolver;
    }

    public final long insertRoute(MeasurementRecord record) {
        // A positive timestamp marks an already stored route, so insertion is refused with -1.
        if (record.timestamp > 0L) {
            return -1L;
        } else {
            SQLiteDatabase db = ((AppContainer) this.listener).database;
            SQLiteDatabase db2 = db;

            db2.beginTransaction();
            long insertResult = db2.insert("ROUTE", null, TripTagDao.tripToValues(record));
            // insert returns the new row id or -1 on error; ending without
            // setTransactionSuccessful rolls the transaction back.
            if (insertResult <= 0L) {
                db2.endTransaction();
                return -1L;
            } else {
                db2.setTransactionSuccessful();
                db2.endTransaction();
                return insertResult;
            }
        }
    }

    public final boolean insertRoutePoints(List routePoints) {
        // An empty list returns false without opening a transaction.
        if (routePoints.isEmpty()) {
            return false;
        }
        SQLiteDatabase db = ((AppContainer) this.listener).database;
        SQLiteDatabase db2 = db;

        db2.beginTransaction();
        // Every element must be a RoutePoint. The first failed insert ends the transaction
        // unsuccessfully, discarding the points inserted before it, so the list is stored all or
        // nothing.
        for (RoutePoint route : (List<RoutePoint>) routePoints) {
            ContentValues values = new ContentValues();
            values.put("route_id", route.routeId);
            values.put("lat", route.latitude);
            values.put("lon", route.longitude);
            values.put("ele", route.altitude);

            if (db2.insert("ROUTE_PATH", null, values) < 0L) {
                db2.endTransaction();
                return false;
            }
        }
        db2.setTransactionSuccessful();
        db2.endTransaction();
        return true;
    }

    public final boolean deleteRoute(long routeId) {
        boolean returnStatus;

        // Any positive id returns true, even when no rows matched.
        if (routeId > 0L) {
            returnStatus = true;
            SQLiteDatabase db = ((AppContainer) this.listener).database;
            SQLiteDatabase db2 = db;

            if (routeId > 0L) {
                String[] routePathRouteIdFilter = new String[] { String.valueOf(routeId) };

                // Path points are deleted before the route row, each in its own transaction; when
                // no point rows match, that transaction just ends and the route deletion still
                // runs.
                db2.beginTransaction();
                if (db2.delete("ROUTE_PATH", "route_id = ?", routePathRouteIdFilter) <= 0) {
                    if (db2.inTransaction()) {
                        db2.endTransaction();
                    }
                } else if (db2.inTransaction()) {
                    db2.setTransactionSuccessful();
                    db2.endTransaction();
                }
            }

            if (routeId > 0L) {
                String[] routePathRouteIdFilter_2 = new String[] { String.valueOf(routeId) };

                db2.beginTransaction();

                if (db2.delete("ROUTE", "id = ?", routePathRouteIdFilter_2) <= 0) {
                    if (db2.inTransaction()) {
                        db2.endTransaction();
                    }
                } else if (db2.inTransaction()) {
                    db2.setTransactionSuccessful();
                    db2.endTransaction();
                }
            }
        } else {
            returnStatus = false;
        }

        return returnStatus;
    }

    public final boolean updateRoute(MeasurementRecord record) {
        boolean updated;

        if (record.timestamp > 0L) {
            SQLiteDatabase db = ((AppContainer) this.listener).database;
            SQLiteDatabase db2 = db;
            // The timestamp is the route id matched by the WHERE clause.
            long routeId = record.timestamp;
            int rowsAffected;

            if (routeId <= 0L) {
                rowsAffected = -1;
            } else {
                String[] routeFilter = new String[] { String.valueOf(routeId) };
                ContentValues updated_values = TripTagDao.tripToValues(record);

                db2.beginTransaction();

                rowsAffected = db2.update("ROUTE", updated_values, "id = ?", routeFilter);
                if (rowsAffected < 0) {
                    if (db2.inTransaction()) {
                        db2.endTransaction();
                    }
                } else if (db2.inTransaction()) {
                    db2.setTransactionSuccessful();
                    db2.endTransaction();
                }
            }
            // True only when at least one row changed; an id with no matching row updates 0 rows,
            // commits, and yields false.
            updated = rowsAffected > 0;
        } else {
            updated = false;
        }

        return updated;
    }



    /** The GPX import's name for insertRoute (TaskDispatchRunnable case 5). */
    public final long insertRecord(MeasurementRecord record) {
        return insertRoute(record);
    }

    /** The GPX import's name for insertRoutePoints: false when the points could not be stored. */
    public final boolean hasValidPoints(List routePoints) {
        return insertRoutePoints(routePoints);
    }

    /** The GPX import's name for deleteRoute. */
    public final boolean deleteRecord(long routeId) {
        return deleteRoute(routeId);
    }

    /** The GPX import's name for updateRoute. */
    public final boolean updateRecord(MeasurementRecord record) {
        return updateRoute(record);
    }
}
