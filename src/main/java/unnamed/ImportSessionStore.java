/*
 * Keeps the import session table and the trips read from imported files, and moves those trips
 * into the main trip store. insertSession records one file per session, and loadSessionResults
 * pages through sessions joined with their trips, giving each row a sort id. processImports walks
 * those pages, attaches tags from the source database and hands each trip to importTrip.
 * importTrip inserts the trip through the container's database field, copies its tags and calls
 * deleteTrip on the source row. Reads and deletes on the source go through getDatabase(), and
 * deleteTrip removes a session once its last trip is gone.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.db.types.TripTagRecord;
import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

public final class ImportSessionStore implements BackupHolder {
   /**
    * Every method casts this to AppContainer to reach the database, so it must be an AppContainer
    * instance.
    */
   public final SessionListener dbHelper;
   public final AppFiles baseDir;
   public final MapTrackingController settings;

   public ImportSessionStore(SessionListener dbHelper, AppFiles baseDir, MapTrackingController settings) {
      this.dbHelper = dbHelper;
      this.baseDir = baseDir;
      this.settings = settings;
   }

   public final long insertSession(String fileName) {
      // An empty file name inserts nothing and returns -1.
      if (fileName.length() == 0) {
         return -1L;
      }
      SQLiteDatabase database = ((AppContainer) this.dbHelper).getDatabase();
      int errorCode = ImportMessage.None.getCode();
      database.beginTransaction();
      ContentValues values = new ContentValues();
      values.put("file_name", fileName);
      values.put("error_code", Integer.valueOf(errorCode));
      // The transaction is committed only when insert returned a row id; a negative id ends it
      // without success, rolling it back.
      long rowId = database.insert("import_session", null, values);
      if (rowId < 0L) {
         if (database.inTransaction()) {
            database.endTransaction();
         }
      } else if (database.inTransaction()) {
         database.setTransactionSuccessful();
         database.endTransaction();
      }
      return rowId;
   }

   public final boolean saveTrip(TripRecord trip) {
      // Only trips without a stored row id (zero or negative) are inserted; any other trip returns
      // false without touching the database.
      if (trip.rowId <= 0L) {
         SQLiteDatabase database = ((AppContainer) this.dbHelper).getDatabase();
         TripDao tripDao = new TripRecordTable(database);
         TripTagDao tagDao = new TripTagDao(database, 6);
         long rowId = tripDao.insert(trip);
         if (rowId > 0L) {
            Iterable tags = trip.getTags();
            ArrayList tagIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tags, 10));
            for (RecordTag tag : (Iterable<RecordTag>) tags) {
               tagIds.add(Integer.valueOf(tag.getId()));
            }
            // Tags are written against the new row id, so they are skipped when the insert fails.
            tagDao.insertTags(rowId, tagIds);
         }
         if (rowId > 0L) {
            return true;
         }
      }
      return false;
   }

   public final boolean deleteTrip(long tripId) {
      if (tripId > 0L) {
         SQLiteDatabase database = ((AppContainer) this.dbHelper).getDatabase();
         TripRecordTable table = new TripRecordTable(database);
         TripRecord trip = table.findById(tripId);
         if (trip != null) {
            // The session id is read before the row is deleted because it is needed afterwards to
            // decide whether the session is now orphaned.
            int sessionId = trip.getImportSessionId();
            int deleted;
            if (tripId <= 0L) {
               deleted = -1;
            } else {
               Locale locale = Locale.US;
               deleted = table.deleteWhere("id = ?", new String[]{String.valueOf(tripId)});
            }
            if (deleted > 0) {
               Locale locale = Locale.US;
               String[] args = {String.valueOf(tripId)};
               if (args.length != 0) {
                  database.beginTransaction();
                  // Tag rows for the trip are removed in their own transaction, committed only
                  // when at least one row was deleted.
                  if (database.delete("trip_tag", "trip_id = ?", args) <= 0) {
                     if (database.inTransaction()) {
                        database.endTransaction();
                     }
                  } else if (database.inTransaction()) {
                     database.setTransactionSuccessful();
                     database.endTransaction();
                  }
               }
               // drop the import session once no trip refers to it
               if (table.countWhere("import_session_id = " + sessionId) <= 0L) {
                  new TripTagDao("import_session", database, 0).deleteBySessionId(sessionId);
               }
               // True means the trip row was deleted; a missing trip or a delete of zero rows
               // returns false and leaves tags and session in place.
               return true;
            }
         }
      }
      return false;
   }

   public final long countSessions() {
      Cursor cursor = ((AppContainer) this.dbHelper).getDatabase().rawQuery("SELECT COUNT(*) FROM ".concat("import_session"), null);
      long count;
      try {
         // An empty cursor yields -1; the cursor is closed on the normal path and by closeFinally
         // when reading throws.
         if (cursor.moveToFirst()) {
            count = cursor.getLong(0);
         } else {
            count = -1L;
         }
      } catch (Throwable e) {
         kotlin.io.CloseableKt.closeFinally(cursor, e);
         throw e;
      }
      cursor.close();
      return count;
   }

   public final HashMap loadSessionResults(long startAfterSortId, int pageSize) {
      // The page size is capped at 50, so pageSize 100 fetches 50 rows.
      int limit = pageSize > 50 ? 50 : pageSize;
      // Sessions with a trip sort by the trip id, while sessions without one sort at max trip id
      // plus session id, after every existing trip. With trips up to id 40, a failed session 3
      // gets sort id 43. Only the four listed error codes are returned, and rows with a sort id
      // greater than startAfterSortId form the next page.
      Cursor cursor = ((AppContainer) this.dbHelper).getDatabase()
            .rawQuery("WITH maxes AS (  SELECT COALESCE(MAX(id), 0) AS max_trip_id   FROM trip ) SELECT     COALESCE(t.id, maxes.max_trip_id + s.session_id) AS sort_id,    t.id,    t.start_mode,    t.state,    t.sport,    t.name,    t.start_date_time_millis,    t.end_date_time_millis,    t.duration_seconds,    t.distance_meters,    t.elevation_gain_meters,    t.elevation_lost_meters,    t.start_latitude,    t.start_longitude,    t.end_latitude,    t.end_longitude,    t.end_lat_lon_time_millis,    t.bound_lat_north,    t.bound_lon_east,    t.bound_lat_south,    t.bound_lon_west,    t.track_file_name,    t.track_file_rows,    t.start_lat_lon_time_millis,    t.min_elevation_meters,    t.max_elevation_meters,    t.max_pace_sec_per_km,    t.avg_speed_kmh,    t.max_speed_kmh,    t.start_point_temperature_celsius,    t.total_duration_seconds,    t.hydration_milliliters,    t.server_id,    t.note,    t.visibility_mode,    t.import_session_id,    t.link,     t.last_known_elevation,     t.last_known_segment_index,     t.strava_id,     t.start_point_weather_code,     t.start_point_wind_speed_kmh,     t.start_point_wind_direction,     t.start_point_humidity,     t.start_point_is_day,     t.co_saved_grams,     t.coins,     t.sync_id,     t.updated_at,     t.speed_normalization_mode,     s.file_name,    s.error_code FROM import_session s LEFT JOIN TRIP t    ON t.import_session_id = s.session_id CROSS JOIN maxes WHERE ( s.error_code = "
                  + ImportMessage.None.getCode() + "    OR s.error_code = " + ImportMessage.InvalidGpxFile.getCode()
                  + "    OR s.error_code = " + ImportMessage.FailedToParseGpx.getCode() + "    OR s.error_code = "
                  + ImportMessage.OnlyRoutesAvailable.getCode()
                  + " )    AND COALESCE(t.id, maxes.max_trip_id + s.session_id) > " + startAfterSortId + " ORDER BY sort_id LIMIT "
                  + limit, null);
      HashMap results;
      try {
         // Keyed by sort id; iteration order over this HashMap does not follow the query's ORDER
         // BY.
         results = new HashMap<>();
         while (cursor.moveToNext()) {
            // Columns 50 and 51 are the session's file name and error code; column 0 is the sort
            // id and 1 to 49 are trip fields in query order.
            String fileName = cursor.getString(50);
            ImportMessage message = ImportMessage.Companion.fromCode(cursor.getInt(51));
            long sortId = cursor.getLong(0);
            // A session whose code is not None becomes a result with no trip, carrying only the
            // file name and message.
            if (message != ImportMessage.None) {
               results.put(sortId, new ImportTripResultData(sortId, Objects.requireNonNull(fileName), message, null, false));
               continue;
            }

            TripRecord trip = new TripRecord();
            trip.rowId = cursor.getLong(1);
            // Stored ints are enum ordinals, so a value outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            trip.setStartMode(TripRecord.StartMode.values()[cursor.getInt(2)]);
            trip.recordState = TripRecord.RecordState.values()[cursor.getInt(3)];
            trip.setSport(ActivityType.values()[cursor.getInt(4)]);
            trip.setName(cursor.getString(5));
            trip.setStartDateTimeMillis(cursor.getLong(6));
            trip.setEndDateTimeMillis(cursor.getLong(7));
            trip.setDurationSeconds(cursor.getLong(8));
            trip.setDistanceMeters(cursor.getFloat(9));
            trip.setElevationGainMeters(cursor.getFloat(10));
            trip.setElevationLostMeters(cursor.getFloat(11));
            trip.setStartLatitude(cursor.getDouble(12));
            trip.setStartLongitude(cursor.getDouble(13));
            trip.setEndLatitude(cursor.getDouble(14));
            trip.setEndLongitude(cursor.getDouble(15));
            trip.setEndLatLonTimeMillis(cursor.getLong(16));
            trip.setBoundLatNorth(cursor.getDouble(17));
            trip.setBoundLonEast(cursor.getDouble(18));
            trip.setBoundLatSouth(cursor.getDouble(19));
            trip.setBoundLonWest(cursor.getDouble(20));
            trip.setTrackFileName(cursor.getString(21));
            trip.setTrackFileRows(cursor.getLong(22));
            trip.setStartLatLonTimeMillis(cursor.getLong(23));
            trip.setMinElevationMeters(cursor.getFloat(24));
            trip.setMaxElevationMeters(cursor.getFloat(25));
            trip.setMaxPaceSecPerKm(cursor.getInt(26));
            trip.setAvgSpeedKmh(cursor.getFloat(27));
            trip.setMaxSpeedKmh(cursor.getFloat(28));
            trip.setStartPointTemperatureCelsius(cursor.getFloat(29));
            trip.setTotalDurationSeconds(cursor.getLong(30));
            trip.setHydrationMilliliters(cursor.getFloat(31));
            trip.setServerId(cursor.getLong(32));
            trip.setNote(cursor.getString(33));
            trip.setVisibilityMode(TripCategory.Companion.fromCode(cursor.getInt(34)));
            trip.setImportSessionId(cursor.getInt(35));
            trip.setLink(cursor.getString(36));
            trip.setLastKnownElevation(cursor.getFloat(37));
            trip.setLastKnownSegmentIndex(cursor.getLong(38));
            trip.setStravaId(cursor.getLong(39));
            trip.setStartPointWeatherCode(cursor.getInt(40));
            trip.setStartPointWindSpeedKmh(cursor.getFloat(41));
            trip.setStartPointWindDirection(cursor.getInt(42));
            trip.setStartPointHumidity(cursor.getInt(43));
            trip.setStartPointIsDay(cursor.getInt(44));
            trip.setCoSavedGrams(cursor.getFloat(45));
            trip.setCoins(cursor.getFloat(46));
            String syncId = cursor.getString(47);
            // A null or empty sync id is replaced by a generated trip id, and a non-positive
            // updated time by the current time.
            trip.setSyncId(syncId != null && syncId.length() != 0 ? cursor.getString(47) : TripFileUtils.generateTripId());
            trip.setUpdatedAt(cursor.getLong(48) > 0L ? cursor.getLong(48) : System.currentTimeMillis());
            trip.setNormalizationMode(TripRecord.NormalizationMode.values()[cursor.getInt(49)]);
            results.put(sortId, new ImportTripResultData(sortId, Objects.requireNonNull(fileName), message, trip, false));
         }
      } catch (Throwable e) {
         kotlin.io.CloseableKt.closeFinally(cursor, e);
         throw e;
      }
      cursor.close();
      return results;
   }

   public final void processImports(boolean deleteSourceFiles, BackupAction readLimit) {
      // The user's weight is read once and used for the calorie estimate of every trip in this
      // run.
      float weightKg = this.settings.getUserWeight();
      AppContainer container = (AppContainer) this.dbHelper;
      SQLiteDatabase db = container.database;
      TripRecordTable tripTable = new TripRecordTable(db);
      TripTagDao tagDao = new TripTagDao(db, 6);
      // Tags are read through getDatabase(), while new trips and tags are written through the
      // container's database field.
      SQLiteDatabase sourceDb = container.getDatabase();
      TripTagDao sourceTagDao = new TripTagDao(sourceDb, 6);
      ArrayList results = new ArrayList<>();
      long loadAfterId = 0L;

      while (true) {
         results.clear();
         // Pages of 20 are loaded until a page comes back empty; loadAfterId then advances to the
         // largest sort id in the page, since the HashMap's values come in no particular order.
         HashMap page = this.loadSessionResults(loadAfterId, 20);
         results.addAll(page.values());
         if (results.isEmpty()) {
            return;
         }

         for (ImportTripResultData importData : (ArrayList<ImportTripResultData>) results) {
            TripRecord trip = importData.trip;
            if (trip != null) {
               ArrayList tagRecords = sourceTagDao.getByTripId(trip.rowId);
               ArrayList tags = new ArrayList<>();
               for (TripTagRecord tagRecord : (ArrayList<TripTagRecord>) tagRecords) {
                  // Tag ids with no matching RecordTag are dropped.
                  RecordTag tag = RecordTag.Companion.fromId(tagRecord.tagId);
                  if (tag != null) {
                     tags.add(tag);
                  }
               }
               importData.trip.setTags(tags);
               importTrip(tripTable, tagDao, importData.trip, weightKg, deleteSourceFiles, readLimit);
            }
         }

         for (Object sortId : page.keySet()) {
            loadAfterId = Math.max(loadAfterId, (Long) sortId);
         }
      }
   }

   public final long importTrip(TripRecordTable tr, TripTagDao tagDao, TripRecord trip, float weightKg, boolean deleteSourceFiles, BackupAction readLimit) {
      // For sports with a positive MET value, calculate's result is divided by 60 and multiplied
      // by the duration in seconds; a result of 6 over 1800 seconds gives 180.
      if (trip.sport.getMet() > 0.0F) {
         float kcalPerSecond = CalorieCalculator.calculate(trip.sport, weightKg) / 60.0F;
         trip.setCaloriesBurned(trip.getDurationSeconds() * kcalPerSecond);
      } else {
         trip.setHydrationMilliliters(0.0F);
      }

      AppFiles baseDir = this.baseDir;
      // Speed normalisation runs only when source files are kept, readLimit is GPX, the trip has a
      // track file with more than one row and the cache is not low.
      if (!deleteSourceFiles && readLimit == BackupAction.GPX) {
         String trackFileName = trip.getTrackFileName();
         if (trackFileName.length() != 0 && trip.getTrackFileRows() > 1L && !baseDir.isCacheLow()) {
            SpeedProfile profile = trip.sport.getSpeedNormalizerProfile();
            String trackPath = TripFileUtils.tripFilePath(baseDir, trip.getTrackFileName(), true);
            String tmpPath = trackPath.concat(".tmp");
            try {
               // The normalised track goes to a .tmp sibling, its max speed is stored on the trip,
               // and the .tmp file then replaces the original; any exception deletes the .tmp file
               // and is not rethrown, so the import continues.
               trip.setMaxSpeedKmh(SpeedUtils.normalizeFile(profile, trackPath, tmpPath));
               File file = new File(trackPath);
               Files.move(new File(tmpPath).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
               new File(tmpPath).delete();
            }
         }
      }

      // The source id is taken before insert so the source row can be removed once the copy
      // exists.
      long sourceTripId = trip.rowId;
      long trackId = tr.insert(trip);
      // A non-positive id means the insert failed; then no file is committed, no tags are written
      // and the source trip stays.
      if (trackId > 0L) {
         if (!deleteSourceFiles) {
            TripFileUtils.commitTmpTrip(baseDir, trip.getTrackFileName());
         }
         Iterable tags = trip.getTags();
         ArrayList tagIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tags, 10));
         for (RecordTag tag : (Iterable<RecordTag>) tags) {
            tagIds.add(Integer.valueOf(tag.getId()));
         }
         tagDao.insertTags(trackId, tagIds);
         // Deleting the source also removes its tags and, if it was the session's last trip, the
         // session.
         deleteTrip(sourceTripId);
      }
      return trackId;
   }

   public final void clearAll() {
      SQLiteDatabase database = ((AppContainer) this.dbHelper).getDatabase();
      database.beginTransaction();
      // Each table is emptied in its own transaction; the "1" where clause matches every row, and
      // a table that was already empty ends its transaction without success.
      if (database.delete("import_session", "1", null) <= 0) {
         if (database.inTransaction()) {
            database.endTransaction();
         }
      } else if (database.inTransaction()) {
         database.setTransactionSuccessful();
         database.endTransaction();
      }

      database.beginTransaction();
      if (database.delete("TRIP", "1", null) <= 0) {
         if (database.inTransaction()) {
            database.endTransaction();
         }
      } else if (database.inTransaction()) {
         database.setTransactionSuccessful();
         database.endTransaction();
      }

      database.beginTransaction();
      if (database.delete("trip_tag", "1", null) <= 0) {
         if (database.inTransaction()) {
            database.endTransaction();
         }
      } else if (database.inTransaction()) {
         database.setTransactionSuccessful();
         database.endTransaction();
      }
   }

   /** Number of trips waiting in the import database (read from the imported files). */
   public final long count() {
      return android.database.DatabaseUtils.queryNumEntries(((AppContainer) this.dbHelper).getDatabase(), "TRIP");
   }
}
