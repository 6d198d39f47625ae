/*
 * Builds one TripRecord step by step and keeps running totals in shared holder objects passed in
 * at construction. importGpx creates a fresh record, guesses its sport and zeroes the holders.
 * recordLocation then handles one point per call: the start call (isStart) creates the CSV track
 * file that every later call appends to, and each call updates distance, speed, elevation and pace
 * on the record. saveTrip either stores the record with its start time fixed (isStop false) or
 * closes it with end position, durations and map bounds. When the track holds fewer than two rows,
 * saveTrip deletes it instead. pointCount links the three: it grows by one per row and saveTrip
 * resets it.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import android.content.Context;
import android.location.Location;

import com.sylevel.vmfit.R;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import org.maplibre.android.geometry.LatLngBounds;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Fills a trip from location samples, saves the finished trip and prepares a trip for a GPX import.
 */
public final class TripRecorder2 {

    /**
     * Boxed start time in milliseconds that saveTrip's non-stop branch falls back to; when its
     * value is null that branch uses the current clock instead.
     */
    public final Deferred startTime;
    /**
     * Holds the TripRecord being built; importGpx replaces its value, and every step below reads
     * value again rather than keeping the record in a local across calls.
     */
    public final Deferred tripHolder;
    /**
     * Its slots are cast to the helpers each step needs: first as the Android Context, third as
     * file locations, context as the store that saves trips, preferences for date parsing, fifth
     * for default names and sixth as the route accumulator.
     */
    public final MapTrackingController services;
    public final String activityName;
    public final long tripId;
    /**
     * With lastLongitude, this also tells whether a previous point exists: 0.0 in either one means
     * none, so the next point gets no distance and no speed.
     */
    public final DoubleRef lastLatitude;
    public final DoubleRef lastLongitude;
    /**
     * Timestamp of the previous row; 0 means unknown, which skips the speed step for the next
     * point.
     */
    public final LongHolder lastTimeMillis;
    /**
     * Rows appended to the track file since the last reset; saveTrip uses it to choose between
     * saving and deleting the track.
     */
    public final LongHolder pointCount;
    /**
     * Meters gathered toward the next pace sample; cleared together with movingSeconds once five
     * moving seconds have passed.
     */
    public final FloatRef segmentDistance;
    /**
     * Whole seconds spent at a speed inside the accepted range since the last pace sample.
     */
    public final LongHolder movingSeconds;
    /**
     * Counts recordLocation calls; importGpx sets it to -1, so the first call brings it to 0.
     */
    public final LongHolder updateCount;
    /**
     * Result of the last save: None on success, or TripInsertFailed set just before InsertFailure
     * is thrown.
     */
    public final Deferred insertResult;
    /**
     * CSV track file created by the start sample; any later call that finds it unset cannot append
     * its row.
     */
    public final Deferred trackFile;
    /**
     * Running elevation gain and loss; recordLocation copies both totals onto the record after
     * every point.
     */
    public final ElevationStats elevationStats;

    /**
     * Stores each holder reference as given, so updates made here are seen by every other holder
     * of the same objects.
     */
    public TripRecorder2(
            Deferred startTime,
            Deferred tripHolder,
            MapTrackingController services,
            String activityName,
            long tripId,
            DoubleRef lastLatitude,
            DoubleRef lastLongitude,
            LongHolder lastTimeMillis,
            LongHolder pointCount,
            FloatRef segmentDistance,
            LongHolder movingSeconds,
            LongHolder updateCount,
            Deferred insertResult,
            Deferred trackFile,
            ElevationStats elevationStats) {
        this.startTime = startTime;
        this.tripHolder = tripHolder;
        this.services = services;
        this.activityName = activityName;
        this.tripId = tripId;
        this.lastLatitude = lastLatitude;
        this.lastLongitude = lastLongitude;
        this.lastTimeMillis = lastTimeMillis;
        this.pointCount = pointCount;
        this.segmentDistance = segmentDistance;
        this.movingSeconds = movingSeconds;
        this.updateCount = updateCount;
        this.insertResult = insertResult;
        this.trackFile = trackFile;
        this.elevationStats = elevationStats;
    }

    /**
     * Finishes the current trip in one of two ways, chosen by isStop. The coordinates and time are
     * read only when isStop is true. A failed save sets insertResult and throws.
     */
    public final void saveTrip(
            boolean isStop,
            Double lat,
            Double lon,
            Long timeMillis
    ) {

        MapTrackingController services = this.services;
        AppFiles appFiles = (AppFiles)services.third;
        BackupHolder backup = (BackupHolder)services.context;
        Deferred tripHolder = this.tripHolder;
        Object activity = tripHolder.value;
        Deferred insertResult = this.insertResult;
        LongHolder pointCount = this.pointCount;

        // Non-stop branch: fixes the start time, makes the end date equal to it, names the trip if
        // needed and saves it.
        if (!isStop) {
            if (activity == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip1 = (TripRecord)activity;
            String name1 = trip1.getName();
            Deferred startTime = this.startTime;
            long startMs;

            // With no name there is nothing to parse, so the start comes from startTime, or from
            // the clock when startTime holds null.
            if (name1 == null || name1.length() == 0) {
                Long l4 = (Long) startTime.value;
                if (l4 != null) {
                    startMs = l4.longValue();
                } else {
                    startMs = System.currentTimeMillis();
                }

                Object activity2 = tripHolder.value;
                if (activity2 == null) SpeedUtils.throwUninitialized("activity");

                ((TripRecord)activity2).setStartDateTimeMillis(startMs);
            } else {
                LegacyAdapter legacy = (LegacyAdapter)services.preferences;
                Object activity3 = tripHolder.value;
                if (activity3 == null) SpeedUtils.throwUninitialized("activity");

                // The trip name may carry the start date
                Date parsed = legacy.parseDate(((TripRecord)activity3).getName());

                Object activity4 = tripHolder.value;
                // A name that parses to a date sets the start; otherwise the same
                // startTime-then-clock fallback as above applies.
                if (parsed != null) {
                    if (activity4 == null) SpeedUtils.throwUninitialized("activity");

                    long t = parsed.getTime();
                    ((TripRecord)activity4).setStartDateTimeMillis(t);
                } else {
                    if (activity4 == null) SpeedUtils.throwUninitialized("activity");

                    TripRecord trip2 = (TripRecord)activity4;
                    Long l3 = (Long)startTime.value;
                    if (l3 != null) {
                        startMs = l3.longValue();
                    } else {
                        startMs = System.currentTimeMillis();
                    }

                    trip2.setStartDateTimeMillis(startMs);
                }
            }

            Object activity5 = tripHolder.value;
            if (activity5 == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip3 = (TripRecord)activity5;
            // The end date is copied from the start date, so a trip saved through this branch
            // spans no time.
            long start = trip3.getStartDateTimeMillis();

            activity5 = tripHolder.value;
            if (activity5 == null) SpeedUtils.throwUninitialized("activity");

            ((TripRecord)activity5).setEndDateTimeMillis(start);

            Object activity6 = tripHolder.value;
            if (activity6 == null) SpeedUtils.throwUninitialized("activity");

            String name2 = ((TripRecord)activity6).getName();
            // Tested after the start time is settled, so an unnamed trip gets its start from
            // startTime or the clock first, then the default name for its sport.
            if (name2 == null || name2.length() == 0) {
                activity6 = tripHolder.value;
                if (activity6 == null) SpeedUtils.throwUninitialized("activity");

                TripRecord trip4 = (TripRecord)activity6;
                ActivityNamer namer = (ActivityNamer)services.fifth;
                ActivityType sport = trip4.sport;
                sport.getClass();
                String nameObj = namer.defaultName(sport);

                activity6 = tripHolder.value;
                if (activity6 == null) SpeedUtils.throwUninitialized("activity");

                ((TripRecord)activity6).setName(nameObj);
            }

            Object activity7 = tripHolder.value;
            if (activity7 == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip5 = (TripRecord)activity7;
            // On failure insertResult is set before the throw, and the pointCount reset at the end
            // of the method is skipped.
            if (!((ImportSessionStore)backup).saveTrip(trip5)) {
                insertResult.value = ImportMessage.TripInsertFailed;
                throw InsertFailure.INSTANCE;
            }

            insertResult.value = ImportMessage.None;

        } else {

            if (activity == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip6 = (TripRecord)activity;
            String name = trip6.getName();
            // The coroutine is started only for an unnamed trip, and this method waits for it, so
            // the name is set before the trip is saved below.
            if (name == null || name.length() == 0) {

                BackgroundCoroutine launch = new BackgroundCoroutine(tripHolder, services, null, 4);

                try {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, launch);
                } catch (InterruptedException e) {
                    // Restores the thread's interrupt flag and then goes on to close the trip
                    // instead of stopping here.
                    Thread.currentThread().interrupt();
                }
            }

            Object activity2 = tripHolder.value;
            if (activity2 == null) SpeedUtils.throwUninitialized("activity");
            TripRecord trip7 = (TripRecord)activity2;
            // End coordinates are taken from the arguments as they are and may be null.
            Double endLat = lat;
            trip7.setEndLatitude(endLat);

            Object activity3 = tripHolder.value;
            if (activity3 == null) SpeedUtils.throwUninitialized("activity");
            TripRecord trip8 = (TripRecord)activity3;
            Double endLon = lon;
            trip8.setEndLongitude(endLon);

            Object activity4 = tripHolder.value;
            if (activity4 == null) SpeedUtils.throwUninitialized("activity");

            Long endTimeBoxed = timeMillis;
            long endTimeMs;

            // A missing end time falls back to the clock, whereas recordLocation stores 0 for a
            // row with no time.
            if (endTimeBoxed == null) {
                endTimeMs = System.currentTimeMillis();
            } else {
                endTimeMs = endTimeBoxed.longValue();
            }

            ((TripRecord)activity4).setEndLatLonTimeMillis(endTimeMs);

            Object activity5 = tripHolder.value;
            if (activity5 == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip9 = (TripRecord)activity5;
            long endDate = trip9.getEndLatLonTimeMillis();

            activity5 = tripHolder.value;
            if (activity5 == null) SpeedUtils.throwUninitialized("activity");

            ((TripRecord)activity5).setEndDateTimeMillis(endDate);

            Object activity6 = tripHolder.value;
            if (activity6 == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip10 = (TripRecord)activity6;
            // Total duration covers the whole span, truncated to whole seconds; for example, a
            // start of 1,000 ms and an end of 1,801,900 ms give 1,800,900 / 1000 = 1800 s.
            long endMs = trip10.getEndDateTimeMillis();

            activity6 = tripHolder.value;
            if (activity6 == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip11 = (TripRecord)activity6;
            long startMs = trip11.getStartDateTimeMillis();
            ((TripRecord)activity6).setTotalDurationSeconds((endMs - startMs) / (long)1000);
            activity6 = tripHolder.value;

            if (activity6 == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip12 = (TripRecord)activity6;
            // This reads the moving duration that recordLocation accumulated, not the total just
            // set; for example, 3600 moving seconds give 3600 × 0.108333334 ≈ 390 milliliters.
            long dur = trip12.getDurationSeconds();

            activity6 = tripHolder.value;
            if (activity6 == null) SpeedUtils.throwUninitialized("activity");

            ((TripRecord)activity6).setHydrationMilliliters((float)dur * 0.108333334f);

            long pc = pointCount.value;

            // The track is kept only with two or more rows; with 0 or 1 the else branch deletes
            // the file and nothing is saved.
            if (pc > 1L) {
                int maxPoints = TripPathPointList.INITIAL_INDEX;

                activity6 = tripHolder.value;
                if (activity6 == null) SpeedUtils.throwUninitialized("activity");

                TripRecord trip13 = (TripRecord)activity6;
                String trackName = trip13.getTrackFileName();
                trackName.getClass();

                // Bounds are read back from the track file that recordLocation wrote; if null
                // comes back, the four bound fields keep whatever values they had.
                LatLngBounds bounds = AppUtils.readBoundsFromFile(
                        TripFileUtils.tripFilePath(appFiles, trackName, true));

                if (bounds != null) {
                    activity3 = tripHolder.value;
                    if (activity3 == null) SpeedUtils.throwUninitialized("activity");
                    ((TripRecord)activity3).setBoundLatNorth(bounds.getLatNorth());

                    Object activity7 = tripHolder.value;
                    if (activity7 == null) SpeedUtils.throwUninitialized("activity");
                    ((TripRecord)activity7).setBoundLonEast(bounds.getLonEast());

                    activity7 = tripHolder.value;
                    if (activity7 == null) SpeedUtils.throwUninitialized("activity");
                    ((TripRecord)activity7).setBoundLatSouth(bounds.getLatSouth());

                    activity7 = tripHolder.value;
                    if (activity7 == null) SpeedUtils.throwUninitialized("activity");
                    ((TripRecord)activity7).setBoundLonWest(bounds.getLonWest());
                }

                activity6 = tripHolder.value;

                // The stored row count is pointCount, the number of rows appended since importGpx
                // or the previous saveTrip last zeroed it.
                if (activity6 == null) SpeedUtils.throwUninitialized("activity");
                ((TripRecord)activity6).setTrackFileRows(pc);
                activity6 = tripHolder.value;

                if (activity6 == null) SpeedUtils.throwUninitialized("activity");
                TripRecord tripFinal = (TripRecord)activity6;
                boolean ok = ((ImportSessionStore)backup).saveTrip(tripFinal);
                if (!ok) {
                    insertResult.value = ImportMessage.TripInsertFailed;

                    throw InsertFailure.INSTANCE;
                }

                insertResult.value = ImportMessage.None;

            } else {
                // Too few points: drop the track file
                Object activity8 = tripHolder.value;
                if (activity8 == null) SpeedUtils.throwUninitialized("activity");

                TripRecord trip14 = (TripRecord)activity8;
                String trackName = (String)trip14.getTrackFileName();
                // In this case the trip record is not saved at all; only its track file is
                // removed.
                TripFileUtils.deleteTripFile(appFiles, trackName, false);
            }
        }

        // Runs in both branches, but only when no save failed, because a failed save throws before
        // reaching this line.
        pointCount.value = 0L;
    }

    /**
     * Adds one point to the current trip. It appends a CSV row and updates distance, speed, moving
     * time, elevation and pace from the difference to the previous point, which is kept in the
     * holder fields. With isStart set it first creates the track file and the start fields.
     */
    public final void recordLocation(
            boolean isStart,
            double lat,
            double lon,
            Double altitude,
            Long timeMillis) {

        // Counted before anything else, so a call that fails later still counts.
        this.updateCount.value = this.updateCount.value + 1L;

        float altFloat;
        // A missing altitude becomes 0 m and is then used like a measured one, in the CSV row and
        // in the min and max elevation.
        if (altitude != null) {
            altFloat = (float)altitude.doubleValue();
        } else {
            altFloat = 0.0f;
        }

        MapTrackingController services = this.services;
        Deferred trackFile = this.trackFile;
        Deferred tripHolder = this.tripHolder;

        // Start sample: creates the track file and fills the start fields before the common
        // per-point steps below.
        if (isStart) {
            String tripId = TripFileUtils.generateTripId();

            // The file is named "track_data_" plus a fresh id; the record keeps only the file's
            // name, not its path.
            File file = TripFileUtils.tripFile((AppFiles)services.third, "track_data_".concat(tripId), true);
            trackFile.value = file;

            Object activity1 = tripHolder.value;
            if (activity1 == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip1 = (TripRecord)activity1;
            String trackName = file.getName();

            trip1.setTrackFileName(trackName);

            Object activity2 = tripHolder.value;
            if (activity2 == null) SpeedUtils.throwUninitialized("activity");

            // A missing time makes the start the current clock; the row time computed below still
            // becomes 0.
            long msFromEndMs;
            if (timeMillis != null) {
                msFromEndMs = timeMillis.longValue();
            } else {
                msFromEndMs = System.currentTimeMillis();
            }

            ((TripRecord)activity2).setStartDateTimeMillis(msFromEndMs);
            activity2 = tripHolder.value;

            if (activity2 == null) SpeedUtils.throwUninitialized("activity");
            ((TripRecord)activity2).setStartLatitude(lat);

            activity2 = tripHolder.value;
            if (activity2 == null) SpeedUtils.throwUninitialized("activity");
            ((TripRecord)activity2).setStartLongitude(lon);

            activity2 = tripHolder.value;
            if (activity2 == null) SpeedUtils.throwUninitialized("activity");

            TripRecord trip2 = (TripRecord)activity2;
            long startMs = trip2.getStartDateTimeMillis();
            trip2.setStartLatLonTimeMillis(startMs);

            activity2 = tripHolder.value;
            if (activity2 == null) SpeedUtils.throwUninitialized("activity");
            ((TripRecord)activity2).setMinElevationMeters(altFloat);

            // Min and max both start at this altitude, replacing the -9999 that importGpx set.
            activity2 = tripHolder.value;
            if (activity2 == null) SpeedUtils.throwUninitialized("activity");
            ((TripRecord)activity2).setMaxElevationMeters(altFloat);

            // RouteAccumulator reset
            RouteAccumulator ra = (RouteAccumulator)services.sixth;
            // Empties the accumulator before the first point is added below, so nothing from an
            // earlier trip carries into this one.
            ra.points.clear();
            ra.totalDistance = 0.0;
            ra.lastPoint = null;
        }

        long rowTimeMillis;
        // A row without a time is stored as 0. That also blocks the speed step for this row and,
        // through lastTimeMillis, for the next one.
        if (timeMillis != null) {
            rowTimeMillis = timeMillis.longValue();
        } else {
            rowTimeMillis = 0L;
        }

        DoubleRef latRef = this.lastLatitude;
        double lastLat = latRef.value;
        DoubleRef lonRef = this.lastLongitude;
        double lastLon = lonRef.value;

        float dist = 0.0f;
        // A previous point with latitude or longitude exactly 0.0 counts as no previous point, so
        // this point adds no distance.
        if ((lastLat != 0.0 && lastLon != 0.0)) {
            float[] distResult = new float[1];
            Location.distanceBetween(lastLat, lastLon, lat, lon, distResult);
            dist = distResult[0];
        }

        long lastTime = this.lastTimeMillis.value;

        float speed = 0.0f;
        Deferred deferredActivity3 = this.tripHolder;
        LongHolder elapsedSeconds = this.movingSeconds;
        // Speed needs both timestamps and the previous position; otherwise speed stays 0 and
        // moving time does not grow.
        if (rowTimeMillis > 0L && lastTime > 0L && lastLat != 0.0 && lastLon != 0.0) {

            // For example, 50 m between rows 10,000 ms apart gives 10 s, and 50 / 10 × 3.6 = 18
            // km/h.
            float durationSeconds = (float)(rowTimeMillis - lastTime) / 1000.0f;

            if (durationSeconds > 0.0f) {
                // km/h
                speed = dist / durationSeconds * 3.6f;

                Object activity3 = deferredActivity3.value;
                if (activity3 == null) SpeedUtils.throwUninitialized("activity");
                // Max speed is updated before the range check, but only by a speed within the upper bound.
                float max = ((TripRecord)activity3).getMaxSpeedKmh();
                if (speed > max && speed <= 1500.0f) {
                    activity3 = deferredActivity3.value;

                    if (activity3 == null) SpeedUtils.throwUninitialized("activity");
                    ((TripRecord)activity3).setMaxSpeedKmh(speed);
                }

                // speed sane range check: 0.5 <= speed <= 1500
                if (speed >= 0.5f && speed <= 1500.0f) {
                    activity3 = deferredActivity3.value;
                    if (activity3 == null) SpeedUtils.throwUninitialized("activity");

                    TripRecord trip7 = (TripRecord)activity3;
                    long dur = trip7.getDurationSeconds();
                    // Seconds are truncated before adding, so a 2.9 s gap adds 2 s; movingSeconds
                    // below gets the same truncated amount.
                    trip7.setDurationSeconds(dur + (long)((double)durationSeconds));

                    activity3 = deferredActivity3.value;
                    if (activity3 == null) SpeedUtils.throwUninitialized("activity");
                    ((TripRecord)activity3).computeAvgSpeed();

                    elapsedSeconds.value = elapsedSeconds.value + (long)((double)durationSeconds);
                }
            }
        }

        String csv;

        double altD = altFloat;
        byte b8 = 0;
        // The row holds position, altitude, speed, the distance from the previous point and the
        // row time; the last two arguments are always 0.
        csv = TripFileUtils.toCsvRow(lat, lon, altD, speed, dist, rowTimeMillis, b8, 0L);

        Object trackObj = trackFile.value;
        if (trackObj == null) SpeedUtils.throwUninitialized("activityTrackFile");

        // One UTF-8 row is appended per call, and pointCount grows with it, so the count matches
        // the rows in the file.
        FilesKt.appendText((File)trackObj, csv, Charsets.UTF_8);

        this.pointCount.value = this.pointCount.value + 1L;

        // The double that addPoint returns is used only for the elevation smoothing below.
        double addPoint_ret = ((RouteAccumulator)services.sixth).addPoint(lat, lon, (double)altD);

        ElevationStats gc = this.elevationStats;
        double floatAlt = altD;
        // The start sample seeds the stats with the raw altitude; later samples pass addPoint's
        // result instead of the altitude.
        if (isStart) {
            gc.addSample(floatAlt);
        } else {
            ElevationStats.smooth(gc, addPoint_ret);
        }

        Object activity6 = deferredActivity3.value;
        if (activity6 == null) SpeedUtils.throwUninitialized("activity");
        // Min and max track the lowest and highest altitude seen, counting the 0 used for a
        // missing altitude.
        float curMin = ((TripRecord)activity6).getMinElevationMeters();
        if (altFloat < curMin) {
            activity6 = deferredActivity3.value;
            if (activity6 == null) SpeedUtils.throwUninitialized("activity");
            ((TripRecord)activity6).setMinElevationMeters(altFloat);
        }

        activity6 = deferredActivity3.value;
        if (activity6 == null) SpeedUtils.throwUninitialized("activity");

        float curMax = ((TripRecord)activity6).getMaxElevationMeters();
        if (altFloat > curMax) {
            activity6 = deferredActivity3.value;
            if (activity6 == null) SpeedUtils.throwUninitialized("activity");
            ((TripRecord)activity6).setMaxElevationMeters(altFloat);
        }

        // Gain and loss are overwritten with elevationStats' running totals each call, not added
        // to.
        activity6 = deferredActivity3.value;
        if (activity6 == null) SpeedUtils.throwUninitialized("activity");
        ((TripRecord)activity6).setElevationGainMeters((float)this.elevationStats.elevationGain);

        activity6 = deferredActivity3.value;
        if (activity6 == null) SpeedUtils.throwUninitialized("activity");
        ((TripRecord)activity6).setElevationLostMeters((float)this.elevationStats.elevationLoss);

        Object activity5 = deferredActivity3.value;
        if (activity5 == null) SpeedUtils.throwUninitialized("activity");

        TripRecord trip15 = (TripRecord)activity5;
        // Distance is added even when the speed falls outside the accepted range, so total
        // distance and moving time can differ in what they count.
        float curDist = trip15.getDistanceMeters();
        trip15.setDistanceMeters(curDist + dist);

        // Pace is tracked only for sports that have pace properties; for others segmentDistance
        // and movingSeconds are not reset here.
        if (((TripRecord)activity5).sport.getPaceProperties() != null) {
            float pacedDist = this.segmentDistance.value + dist;
            this.segmentDistance.value = pacedDist;

            // 5-second minimum
            long min5sec = 5L;
            if (this.movingSeconds.value >= min5sec) {

                // >= 5.0 meters
                if (pacedDist >= 5.0f) {
                    long movingSec = this.movingSeconds.value;
                    // Pace in seconds per kilometer; for example, 30 moving seconds over 100 m
                    // give 30 × 1000 / 100 = 300.
                    int pace = (int)((double) movingSec * 1000.0 / (double) pacedDist);

                    activity5 = deferredActivity3.value;
                    if (activity5 == null) SpeedUtils.throwUninitialized("activity");
                    int curMaxPace = ((TripRecord)activity5).getMaxPaceSecPerKm();

                    // The stored value keeps the smallest pace seen, meaning the fastest: a slower
                    // or equal pace is written only while the stored value is still 0.
                    if (pace >= curMaxPace) {
                        activity5 = deferredActivity3.value;
                        if (activity5 == null) SpeedUtils.throwUninitialized("activity");
                        int curCurrentPace = ((TripRecord)activity5).getMaxPaceSecPerKm();

                        if (curCurrentPace == 0) {
                            activity5 = deferredActivity3.value;
                            if (activity5 == null) SpeedUtils.throwUninitialized("activity");
                            ((TripRecord)activity5).setMaxPaceSecPerKm(pace);
                        }
                    } else {
                        activity5 = deferredActivity3.value;
                        if (activity5 == null) SpeedUtils.throwUninitialized("activity");
                        ((TripRecord)activity5).setMaxPaceSecPerKm(pace);
                    }
                }

                // Reset once five seconds have passed, even if fewer than 5 m were covered, so
                // such a short segment yields no pace.
                this.segmentDistance.value = 0.0f;
                this.movingSeconds.value = 0L;
            }
        }

    // Stored last so that the distance and speed steps above compared against the previous point,
    // not this one.
    this.lastLatitude.value = lat;
        this.lastLongitude.value = lon;
        this.lastTimeMillis.value = rowTimeMillis;
    }

    /**
     * Starts a new imported trip and clears every holder, so the next recordLocation call begins
     * from no previous point. Call recordLocation with isStart after this, because that call
     * supplies the track file name left empty here.
     */
    public final void importGpx(
            String trackTitle,
            String trackSportString
    ) {

        TripRecord trip = new TripRecord();
        Deferred tripHolder = this.tripHolder;
        // The new record replaces any earlier one in tripHolder, which the other methods read from
        // then on.
        tripHolder.value = trip;
        trip.setStartMode(TripRecord.StartMode.IMPORT_GPX);

        Object w3 = tripHolder.value;
        if (w3 == null) SpeedUtils.throwUninitialized("activity");

        TripRecord tripW3 = (TripRecord)w3;
        tripW3.recordState = TripRecord.RecordState.STOPPED;

        MapTrackingController callback = this.services;
        UserProfile profile = (UserProfile)((DriveServiceBuilder)callback.fourth).fourth;
        TripCategory visibility;

        // Uses the profile's visibility when a profile with one exists, otherwise PRIVATE.
        if (profile == null || (visibility = profile.getVisibility()) == null) {
            visibility = TripCategory.PRIVATE;
        }

        tripW3.setVisibilityMode(visibility);

        String safeTitle;
        if (trackTitle != null) {
            safeTitle = trackTitle;
        } else {
            safeTitle = "";
        }

        Locale root = Locale.ROOT;
        // A null title or sport string becomes empty, so the keyword tests below run on three
        // non-null lowercase strings.
        String lowercaseTitle = safeTitle.toLowerCase(root),
                lowercaseSport = trackSportString != null ? trackSportString : "";

        String importId = lowercaseSport.toLowerCase(root),
                sessionStr = this.activityName.toLowerCase(root);

        // Guess the sport from the title, the track type and the activity name
        ActivityType sport;
        // The keyword groups are tried in this order and the first match wins; for example, a
        // title matching both a run and a ride keyword gives RUNNING.
        if (StringSearch.contains(lowercaseTitle, "run") || StringSearch.contains(importId, "run")
                || StringSearch.contains(sessionStr, "run")) {
            sport = ActivityType.RUNNING;
        } else if (StringSearch.contains(lowercaseTitle, "walk") || StringSearch.contains(importId, "walk")
                || StringSearch.contains(sessionStr, "walk")) {
            sport = ActivityType.WALKING;
        } else if (StringSearch.contains(lowercaseTitle, "hike") || StringSearch.contains(importId, "hike")
                || StringSearch.contains(sessionStr, "hike")) {
            sport = ActivityType.HIKING;
        } else if (StringSearch.contains(lowercaseTitle, "mtb") || StringSearch.contains(lowercaseTitle, "mountain")
                || StringSearch.contains(importId, "mountain") || StringSearch.contains(sessionStr, "mountain")
                || StringSearch.contains(sessionStr, "mtb")) {
            sport = ActivityType.MOUNTAIN_BIKING;
        } else if (StringSearch.contains(lowercaseTitle, "ride") || StringSearch.contains(lowercaseTitle, "cycle")
                || StringSearch.contains(importId, "cycl") || StringSearch.contains(importId, "ride")
                || StringSearch.contains(sessionStr, "ride") || StringSearch.contains(sessionStr, "cycle")) {
            sport = ActivityType.CYCLING;
        } else if (StringSearch.contains(lowercaseTitle, "skate") || StringSearch.contains(importId, "skate")
                || StringSearch.contains(sessionStr, "skate")) {
            sport = ActivityType.SKATEBOARD;
        } else if (StringSearch.contains(lowercaseTitle, "strength") || StringSearch.contains(lowercaseTitle, "weight")
                || StringSearch.contains(lowercaseTitle, "gym") || StringSearch.contains(importId, "strength")
                || StringSearch.contains(importId, "weight") || StringSearch.contains(sessionStr, "weight")
                || StringSearch.contains(sessionStr, "strength")) {
            sport = ActivityType.WEIGHT_TRAINING;
        } else if (StringSearch.contains(lowercaseTitle, "stairs") || StringSearch.contains(lowercaseTitle, "stair")
                || StringSearch.contains(importId, "stairs") || StringSearch.contains(importId, "stair")
                || StringSearch.contains(sessionStr, "stair")) {
            sport = ActivityType.STAIR_CLIMBING;
        } else if (StringSearch.contains(lowercaseTitle, "stretch") || StringSearch.contains(lowercaseTitle, "yoga")
                || StringSearch.contains(importId, "stretch") || StringSearch.contains(sessionStr, "stretch")
                || StringSearch.contains(sessionStr, "stretch")) {
            sport = ActivityType.STRETCHING;
        } else if (StringSearch.contains(lowercaseTitle, "table tennis") || StringSearch.contains(lowercaseTitle, "ping")
                || StringSearch.contains(importId, "table") || StringSearch.contains(sessionStr, "table")
                || StringSearch.contains(sessionStr, "table tennis")) {
            sport = ActivityType.TABLE_TENNIS;
        } else {
            sport = ActivityType.OTHER;
        }

        trip.setSport(sport);

        // The name may be null; saveTrip treats a null or empty name as unnamed and then supplies
        // a default.
        trip.setName(trackTitle);
        trip.setDurationSeconds(0L);
        trip.setTotalDurationSeconds(0L);

        // The note is built from a string resource with the activity name as its argument.
        Object noteVal = ((Context)callback.first).getString(R.string.gpx_import_note, this.activityName);

        trip.setNote((String)noteVal);
        // Left empty until the start sample of recordLocation sets the real file name.
        trip.setTrackFileName("");

        trip.setStartPointTemperatureCelsius(999.0f);
        trip.setStartPointWeatherCode(999);
        trip.setStartPointWindSpeedKmh(999.0f);
        trip.setStartPointWindDirection(999);
        trip.setStartPointHumidity(999);
        trip.setStartPointIsDay(999);

        // The long id is narrowed to int, which keeps only its low 32 bits.
        trip.setImportSessionId((int)this.tripId);

        // These four elevation values are overwritten by recordLocation: min and max on the start
        // sample, gain and loss on every call.
        trip.setMinElevationMeters(-9999.0f);
        trip.setMaxElevationMeters(-9999.0f);
        trip.setElevationGainMeters(-9999.0f);
        trip.setElevationLostMeters(-9999.0f);

        trip.setSyncId(TripFileUtils.generateTripId());
        trip.setUpdatedAt(System.currentTimeMillis());
        trip.setNormalizationMode(TripRecord.NormalizationMode.USER_MANAGED);

        // Zeroed coordinates and time make the first point skip the distance and speed steps.
        this.lastLatitude.value = 0.0;
        this.lastLongitude.value = 0.0;
        this.lastTimeMillis.value = 0L;
        this.pointCount.value = 0L;
        this.segmentDistance.value = 0.0f;
        this.movingSeconds.value = 0L;
        // -1 so that the increment at the start of recordLocation brings the first call to 0.
        this.updateCount.value = -1L;
    }
}
