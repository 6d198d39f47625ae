package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.db.types.TripTagRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;
import quanovex.biz.gpstrack.trip.service.TrackingService;

/**
 * The trips: the TRIP table and the trip being recorded. One instance lives in AppContainer
 * (tripService). TrackingService drives the recording (start, pause, stop, location fixes); the
 * record screen reads the live values through the state flows; the rest of the app reads and
 * updates stored trips through the repository methods.
 */
public final class TrackingManager {
    /** A trip that moved less than this or lasted less than MIN_DURATION_SECONDS is dropped. */
    public static final float MIN_DISTANCE_METERS = 10.0f;
    public static final long MIN_DURATION_SECONDS = 10L;
    /** The active trip's row and recovery file are rewritten at most this often while fixes come in. */
    public static final long PERSIST_INTERVAL_MILLIS = 10000L;
    /** CO2 an average car emits per km (g); a trip without a car saves this much. */
    public static final float CO2_GRAMS_PER_KM = 120.0f;
    /** Coins earned per km travelled. */
    public static final float COINS_PER_KM = 1.0f;

    /** The last accepted value of the fix filter (speed in km/h); -1 when none is set yet. */
    public static final class FilterState {
        public float lastValue = -1.0f;
    }

    public final SessionConfigType cacheStore;
    public final CoroutineScope scope;
    public final AppContainer container;
    /** Default names and place titles of trips. */
    public final ActivityNamer placeResolver;
    /** EGM96 geoid table (AppContainer's elevation helper): corrects the GPS altitude of each fix. */
    public final ClickListener geoid;
    public final AppFiles appFiles;
    public final MapTrackingController settings;
    public final LocationRepository locationRepository;
    /** Per-sport recording settings (auto-pause). */
    public final SettingsStore recognizer;
    public final DriveServiceBuilder api;

    public final TripStorage storage;
    public final Object lock = new Object();

    /** The service while it runs; set in its onCreate and cleared in onDestroy. */
    public TrackingService service;

    // The trip being recorded, null when none is.
    public TripRecord currentTrip;
    public File tripFile;
    public File trackDataFile;
    public final ElevationStats tripStats = new ElevationStats();
    public final FilterState filterState = new FilterState();
    public final RouteAccumulator distanceAccumulator = new RouteAccumulator();
    public Location lastLocation;
    /** Counts the pauses of the trip; written with each track row. */
    public int segment;
    public long lastPersistMillis;
    public float currentSpeedKmh;

    // Start conditions, 999 while unknown (see TripStatsUpdater).
    public float temperature = 999.0f;
    public int humidity = 999;
    public float windSpeed = 999.0f;
    public int windDirection = 999;
    public int weatherCode = 999;
    public int isDay = 999;

    // The duration timer: ticks every second on timerThread (StartupTask kind 22).
    public HandlerThread timerThread;
    public Handler timerHandler;
    public boolean timerRunning;
    public boolean timerPaused;
    /** elapsedRealtime when the current running segment began. */
    public long timerStartTime;
    /** ms recorded before the current running segment (the running time up to the last pause). */
    public long pausedDuration;
    public final Runnable timerTick = new StartupTask(22, this);
    /** The duration in seconds published by the last tick; null before the first one. */
    public Long lastTick;

    // Live values for the record screen and the watch.
    public final MutableStateFlow<ActivityType> activityTypeHolder;
    public final MutableStateFlow<TripRecord.RecordState> recordStateHolder =
            StateFlowKt.MutableStateFlow(TripRecord.RecordState.STOPPED);
    public final MutableStateFlow<Long> durationData = StateFlowKt.MutableStateFlow(0L);
    public final MutableStateFlow<Float> distanceData = StateFlowKt.MutableStateFlow(0.0f);
    /** km/h. */
    public final MutableStateFlow<Float> speedData = StateFlowKt.MutableStateFlow(0.0f);
    /** Seconds per km over the last moving stretch. */
    public final MutableStateFlow<Integer> paceData = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow<Float> caloriesData = StateFlowKt.MutableStateFlow(0.0f);
    public final MutableStateFlow<Float> hydrationData = StateFlowKt.MutableStateFlow(0.0f);
    public final MutableStateFlow<Float> savedCoData = StateFlowKt.MutableStateFlow(0.0f);
    public final MutableStateFlow<Float> coinsData = StateFlowKt.MutableStateFlow(0.0f);
    public final MutableStateFlow<Double> altitudeData = StateFlowKt.MutableStateFlow(0.0);
    public final MutableStateFlow<Float> elevationGainData = StateFlowKt.MutableStateFlow(0.0f);
    public final MutableStateFlow<Float> elevationLostData = StateFlowKt.MutableStateFlow(0.0f);
    /** Sunset on the day and at the place of the trip's start, epoch ms; 0 unknown, -1 none. */
    public final MutableStateFlow<Long> sunsetData = StateFlowKt.MutableStateFlow(0L);
    /** Number of points in pathPoints; changes whenever the track grows or is cleared. */
    public final MutableStateFlow<Integer> trackPointCount = StateFlowKt.MutableStateFlow(0);
    /** The last fix with its bearing, for the record map's camera. */
    public final MutableStateFlow<CameraTarget> cameraData = StateFlowKt.MutableStateFlow(null);
    /** The track of the trip being recorded as [latitude, longitude] pairs (guarded by lock). */
    public final ArrayList<double[]> pathPoints = new ArrayList<>();
    /** The id of the last trip that was stored by stopTrip (0 before any). */
    public long lastStoppedTripId;
    /** The record screen's view model while the screen is started (ActiveTripFragment.onStart). */
    public TripViewModel viewModel;
    /**
     * OneTimeValue(Pair2(trip id, name)) after a stored trip was changed (updateTripRecord); each
     * collector claims it once under its own key (the trip details reload their trip).
     */
    public final MutableSharedFlow<Object> tripUpdates = SharedFlowKt.MutableSharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    /** One-off events for the record screen (e.g. the initial-fix helper was closed). */
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    public TrackingManager(SessionConfigType cacheStore, CoroutineScope scope, AppContainer container,
                           ActivityNamer placeResolver, ClickListener geoid, AppFiles appFiles,
                           AppContainer owner, MapTrackingController settings, LocationRepository locationRepository,
                           SettingsStore recognizer, DriveServiceBuilder api, AppContainer listener) {
        this.cacheStore = cacheStore;
        this.scope = scope;
        this.container = container;
        this.placeResolver = placeResolver;
        this.geoid = geoid;
        this.appFiles = appFiles;
        this.settings = settings;
        this.locationRepository = locationRepository;
        this.recognizer = recognizer;
        this.api = api;
        this.storage = new TripStorage(appFiles);
        this.activityTypeHolder = StateFlowKt.MutableStateFlow(settings.getPreferredSport());
    }

    // ---------------------------------------------------------------- the trip being recorded

    /** The sport of the trip being recorded, or the preferred sport when none is. */
    public final ActivityType getActivityType() {
        TripRecord trip = currentTrip;
        if (trip != null && trip.sport != null) {
            return trip.sport;
        }
        return activityTypeHolder.getValue();
    }

    /** Whether a trip is being recorded (running or paused). */
    public final boolean isTracking() {
        return currentTrip != null;
    }

    public final float getCurrentSpeedKmh() {
        return currentSpeedKmh;
    }

    /**
     * Remembers the sport picked on the record screen for the next trip. While a trip is being
     * recorded its sport stays as it is.
     */
    public final void setPreferredSport(ActivityType sport) {
        ((SharedPreferences) settings.seventh).edit()
                .putInt("com.sylevel.gpstrack.preferred.sport", sport.ordinal())
                .apply();
        if (!isTracking()) {
            activityTypeHolder.setValue(sport);
        }
    }

    /** Sends a one-off event to the record screen. */
    public final void dispatch(Object event) {
        events.tryEmit(event);
    }

    /** Resets the per-trip counters and, with clearValues, the live values shown. */
    public final void resetSession(boolean clearValues) {
        lastLocation = null;
        segment = 0;
        lastPersistMillis = 0L;
        pathPoints.clear();
        trackPointCount.setValue(0);
        cameraData.setValue(null);
        currentSpeedKmh = 0.0f;
        temperature = 999.0f;
        humidity = 999;
        windSpeed = 999.0f;
        windDirection = 999;
        weatherCode = 999;
        isDay = 999;
        if (clearValues) {
            durationData.setValue(0L);
            distanceData.setValue(0.0f);
            speedData.setValue(0.0f);
            paceData.setValue(0);
            caloriesData.setValue(0.0f);
            hydrationData.setValue(0.0f);
            savedCoData.setValue(0.0f);
            coinsData.setValue(0.0f);
            altitudeData.setValue(0.0);
            elevationGainData.setValue(0.0f);
            elevationLostData.setValue(0.0f);
            sunsetData.setValue(0L);
        }
    }

    /** Stores the trip: a new row the first time, later an update of that row; and its recovery file. */
    public final void persistTrip(TripRecord trip) {
        trip.setUpdatedAt(System.currentTimeMillis());
        if (trip.rowId <= 0L) {
            // A recording is shared as the signed-in user's profile says, PRIVATE without one (as
            // a GPX import in TripRecorder2.importGpx).
            if (trip.visibilityMode == null) {
                UserProfile profile = (UserProfile) api.fourth;
                trip.setVisibilityMode(profile != null && profile.getVisibility() != null ? profile.getVisibility() : TripCategory.PRIVATE);
            }
            // The row's text columns are NOT NULL: the sport's name stands until the start place
            // names the trip (TripTitleUpdate); a new sync id, as a manual trip gets.
            if (trip.getName() == null) {
                trip.setName(placeResolver.defaultName(trip.sport));
            }
            if (trip.getNote() == null) {
                trip.setNote("");
            }
            if (trip.getSyncId() == null) {
                trip.setSyncId(TripFileUtils.generateTripId());
            }
            if (trip.getTrackFileName() == null) {
                trip.setTrackFileName(trackDataFile != null ? trackDataFile.getName() : "");
            }
            trip.rowId = insertTrip(trip);
        } else {
            updateTripRecord(trip);
        }
        saveActiveTrip(trip);
    }

    /** Writes the trip being recorded to its recovery file (trip_<ts>). */
    public final void saveActiveTrip(TripRecord trip) {
        File file = tripFile;
        if (file == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write(trip.rowId + "\n" + trip.serialize());
        } catch (IOException e) {
            android.util.Log.w("TrackingManager", "Cannot write " + file, e);
        }
    }

    /** Manual pause (PAUSED) or auto-pause (AUTO_PAUSED): the timer stops, fixes are not recorded. */
    public final void pause(TripRecord.RecordState state) {
        TripRecord trip = currentTrip;
        if (trip == null) {
            return;
        }
        synchronized (lock) {
            if (!timerPaused) {
                long elapsed = SystemClock.elapsedRealtime() - timerStartTime;
                pausedDuration += Math.max(0L, elapsed);
                timerPaused = true;
            }
            trip.recordState = state;
            segment++;
            lastLocation = null;
            currentSpeedKmh = 0.0f;
        }
        speedData.setValue(0.0f);
        recordStateHolder.setValue(state);
        persistTrip(trip);
    }

    /** Resume after a pause (STARTED): the timer runs again from now. */
    public final void resume(TripRecord.RecordState state) {
        TripRecord trip = currentTrip;
        if (trip == null) {
            return;
        }
        synchronized (lock) {
            if (timerPaused) {
                timerStartTime = SystemClock.elapsedRealtime();
                timerPaused = false;
            }
            trip.recordState = state;
        }
        recordStateHolder.setValue(state);
        Handler handler = timerHandler;
        if (timerRunning && handler != null) {
            handler.removeCallbacks(timerTick);
            handler.post(timerTick);
        }
        persistTrip(trip);
    }

    /**
     * Records one accepted fix of the current trip: track row, distance, speeds, pace, altitude
     * and bounds. The first fix of a trip also looks up the start weather and the place title.
     */
    public final void onLocationUpdate(TripRecord trip, Location location) {
        boolean first;
        synchronized (lock) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // GPS reports height above the WGS84 ellipsoid; the EGM96 geoid turns it into height
            // above sea level, the height that trips store and show.
            double altitude = location.hasAltitude() ? geoid.toSeaLevelAltitude(latitude, longitude, location.getAltitude()) : 0.0;
            long time = location.getTime();
            first = trip.getStartLatitude() == -999.0;
            Location previous = lastLocation;
            float step = previous != null ? previous.distanceTo(location) : 0.0f;
            float speedKmh = location.hasSpeed() ? location.getSpeed() * 3.6f : 0.0f;
            if (previous != null && !location.hasSpeed()) {
                long dt = location.getElapsedRealtimeNanos() - previous.getElapsedRealtimeNanos();
                if (dt > 0L) {
                    speedKmh = step / (dt / 1.0e9f) * 3.6f;
                }
            }
            // A speed more than 3 times the last reported one and above 30 km/h is a jump of the
            // fix: the point is kept with the last reported speed. The reported speed stays the
            // reference, so a real rise is kept from the next fix on.
            float lastSpeed = filterState.lastValue;
            filterState.lastValue = speedKmh;
            if (lastSpeed >= 0.0f && speedKmh > 30.0f && speedKmh > lastSpeed * 3.0f) {
                speedKmh = lastSpeed;
            }
            currentSpeedKmh = speedKmh;

            if (first) {
                trip.setStartLatitude(latitude);
                trip.setStartLongitude(longitude);
                trip.setStartLatLonTimeMillis(time);
                trip.setMinElevationMeters((float) altitude);
                trip.setMaxElevationMeters((float) altitude);
                trip.setBoundLatNorth(latitude);
                trip.setBoundLatSouth(latitude);
                trip.setBoundLonEast(longitude);
                trip.setBoundLonWest(longitude);
                tripStats.addSample(altitude);
            } else {
                ElevationStats.smooth(tripStats, distanceAccumulator.addPoint(latitude, longitude, altitude));
            }
            trip.setEndLatitude(latitude);
            trip.setEndLongitude(longitude);
            trip.setEndLatLonTimeMillis(time);
            trip.setBoundLatNorth(Math.max(trip.getBoundLatNorth(), latitude));
            trip.setBoundLatSouth(Math.min(trip.getBoundLatSouth(), latitude));
            trip.setBoundLonEast(Math.max(trip.getBoundLonEast(), longitude));
            trip.setBoundLonWest(Math.min(trip.getBoundLonWest(), longitude));
            if (altitude < trip.getMinElevationMeters()) {
                trip.setMinElevationMeters((float) altitude);
            }
            if (altitude > trip.getMaxElevationMeters()) {
                trip.setMaxElevationMeters((float) altitude);
            }
            trip.setElevationGainMeters((float) tripStats.elevationGain);
            trip.setElevationLostMeters((float) tripStats.elevationLoss);
            trip.addDistanceMeters(step);
            float distanceKm = trip.getDistanceMeters() / 1000.0f;
            trip.setCoSavedGrams(distanceKm * CO2_GRAMS_PER_KM);
            trip.setCoins(distanceKm * COINS_PER_KM);
            pathPoints.add(new double[]{latitude, longitude});
            if (speedKmh > trip.getMaxSpeedKmh()) {
                trip.setMaxSpeedKmh(speedKmh);
            }
            trip.computeAvgSpeed();
            int pace = speedKmh > 0.5f ? (int) (3600.0f / speedKmh) : 0;
            if (trip.sport.getPaceProperties() != null && pace > 0
                    && (trip.getMaxPaceSecPerKm() == 0 || pace < trip.getMaxPaceSecPerKm())) {
                trip.setMaxPaceSecPerKm(pace);
            }

            if (trackDataFile != null) {
                if (trip.getTrackFileName() == null || trip.getTrackFileName().length() == 0) {
                    trip.setTrackFileName(trackDataFile.getName());
                }
                // The last column, the moving time (ms) when this stretch began, holds until the
                // next pause: the GPX export starts a new track segment where it changes.
                String row = TripFileUtils.toCsvRow(latitude, longitude, altitude, speedKmh, step,
                        time, (byte) segment, pausedDuration);
                try (FileWriter writer = new FileWriter(trackDataFile, true)) {
                    writer.write(row);
                    trip.setTrackFileRows(trip.getTrackFileRows() + 1L);
                } catch (IOException e) {
                    android.util.Log.w("TrackingManager", "Cannot append to " + trackDataFile, e);
                }
            }
            lastLocation = location;
            pace = trip.sport.getPaceProperties() != null ? pace : 0;
            distanceData.setValue(trip.getDistanceMeters());
            speedData.setValue(speedKmh);
            paceData.setValue(pace);
            altitudeData.setValue(altitude);
            elevationGainData.setValue(trip.getElevationGainMeters());
            elevationLostData.setValue(trip.getElevationLostMeters());
            savedCoData.setValue(trip.getCoSavedGrams());
            coinsData.setValue(trip.getCoins());
            trackPointCount.setValue(pathPoints.size());
            cameraData.setValue(new CameraTarget(latitude, longitude, location.hasBearing() ? location.getBearing() : 0.0));
            if (first) {
                sunsetData.setValue(sunsetMillis(latitude, longitude, time));
            }
        }
        long now = SystemClock.elapsedRealtime();
        if (first || now - lastPersistMillis >= PERSIST_INTERVAL_MILLIS) {
            lastPersistMillis = now;
            persistTrip(trip);
        }
        if (first) {
            launchStartLookups(trip, location.getLatitude(), location.getLongitude());
        }
    }

    /** Start weather (TripStatsUpdater) and place title (TripTitleUpdate), off the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void launchStartLookups(TripRecord trip, double latitude, double longitude) {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (Function2) new TripStatsJob(new TripStatsUpdater(this, latitude, longitude, trip), null));
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (Function2) new TripTitleUpdate(latitude, longitude, this, trip));
    }

    /**
     * Ends the trip being recorded (no-op without one). A trip shorter than MIN_DURATION_SECONDS
     * or, with GPS, MIN_DISTANCE_METERS is deleted (state TOO_SHORT); any other is stored as
     * STOPPED. mode and source tell how the stop came (manual or automatic; app, notification or
     * watch).
     */
    public final void stopTrip(TripRecord.ActivityMode mode, StartSource source) {
        TripRecord trip = currentTrip;
        if (trip == null) {
            return;
        }
        synchronized (lock) {
            Handler handler = timerHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            timerRunning = false;
            if (!timerPaused) {
                pausedDuration += Math.max(0L, SystemClock.elapsedRealtime() - timerStartTime);
                timerPaused = true;
            }
            HandlerThread thread = timerThread;
            if (thread != null) {
                thread.quitSafely();
            }
            timerThread = null;
            timerHandler = null;
            trip.setDurationSeconds(pausedDuration / 1000L);
            trip.computeAvgSpeed();
        }
        long end = System.currentTimeMillis();
        trip.setEndDateTimeMillis(end);
        trip.setTotalDurationSeconds((end - trip.getStartDateTimeMillis()) / 1000L);
        trip.setStartPointTemperatureCelsius(temperature);
        trip.setStartPointHumidity(humidity);
        trip.setStartPointWindSpeedKmh(windSpeed);
        trip.setStartPointWindDirection(windDirection);
        trip.setStartPointWeatherCode(weatherCode);
        trip.setStartPointIsDay(isDay);
        boolean tooShort = trip.getDurationSeconds() < MIN_DURATION_SECONDS
                || (trip.sport.getGpsEnabled() && trip.getDistanceMeters() < MIN_DISTANCE_METERS);
        if (tooShort) {
            trip.recordState = TripRecord.RecordState.TOO_SHORT;
            if (trip.rowId > 0L) {
                deleteTrip(trip.rowId);
            }
            if (trackDataFile != null) {
                trackDataFile.delete();
            }
        } else {
            trip.recordState = TripRecord.RecordState.STOPPED;
            trip.setUpdatedAt(end);
            if (trip.rowId <= 0L) {
                trip.rowId = insertTrip(trip);
            } else {
                updateTripRecord(trip);
            }
            lastStoppedTripId = trip.rowId;
            // The stored trip's GPS speeds are normalised in the background (when the setting is on);
            // its details watch this unique work (SpeedNormalizerJob).
            androidx.work.WorkManager.getInstance(container.app).enqueueUniqueWork("speed_normalizer_" + trip.rowId,
                    androidx.work.ExistingWorkPolicy.KEEP, new androidx.work.OneTimeWorkRequest.Builder(
                    quanovex.biz.gpstrack.trip.domain.usecase.speed.worker.SpeedNormalizerBackgroundWorker.class)
                    .setInputData(new androidx.work.Data.Builder().putLong("key_activity_id", trip.rowId).build()).build());
        }
        if (tripFile != null) {
            tripFile.delete();
        }
        tripFile = null;
        trackDataFile = null;
        currentTrip = null;
        lastTick = null;
        recordStateHolder.setValue(trip.recordState);
        resetSession(true);
    }

    /**
     * Restores the trip that was being recorded when the service was killed, from the newest
     * recovery file. Returns false when there is none or it cannot be read. The timer continues
     * from the stored duration; the time the service was away is not counted.
     */
    public final boolean recoverTrip() {
        File[] files = storage.directory.listFiles(new TripFileFilter(6));
        if (files == null || files.length == 0) {
            return false;
        }
        File newest = files[0];
        for (File file : files) {
            if (file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        TripRecord trip;
        try (BufferedReader reader = new BufferedReader(new FileReader(newest))) {
            String id = reader.readLine();
            String row = reader.readLine();
            if (id == null || row == null) {
                return false;
            }
            trip = TripRecord.parse(row);
            trip.rowId = Long.parseLong(id.trim());
            // The file keeps the running values only; the trip's row, stored with it, has them
            // all (visibility, sync id, track file, bounds).
            TripRecord stored = getTripById(trip.rowId);
            if (stored != null) {
                trip = stored;
            }
        } catch (IOException | RuntimeException e) {
            android.util.Log.w("TrackingManager", "Cannot recover " + newest, e);
            return false;
        }
        String stamp = newest.getName().substring("trip_".length());
        synchronized (lock) {
            currentTrip = trip;
            tripFile = newest;
            File track = new File(storage.directory, "track_data_".concat(stamp));
            trackDataFile = trip.sport.getGpsEnabled() ? track : null;
            resetSession(false);
            trip.recordState = TripRecord.RecordState.STARTED;
            pausedDuration = trip.getDurationSeconds() * 1000L;
            timerThread = new HandlerThread("timer-thread", 10);
            timerThread.start();
            timerHandler = new Handler(timerThread.getLooper());
            timerStartTime = SystemClock.elapsedRealtime();
            timerPaused = false;
            timerRunning = true;
            timerHandler.post(timerTick);
        }
        activityTypeHolder.setValue(trip.sport);
        recordStateHolder.setValue(trip.recordState);
        distanceData.setValue(trip.getDistanceMeters());
        return true;
    }

    /**
     * Sunset (epoch ms) on the UTC day of timeMillis at latitude/longitude (NOAA's approximation,
     * sun 0.833 degrees below the horizon); -1 when the sun does not set that day.
     */
    public static long sunsetMillis(double latitude, double longitude, long timeMillis) {
        long dayStart = timeMillis - Math.floorMod(timeMillis, 86400000L);
        double julianDay = dayStart / 86400000.0 + 2440587.5 + 0.5;
        double n = julianDay - 2451545.0 + 0.0008;
        double meanSolarNoon = n - longitude / 360.0;
        double m = Math.toRadians((357.5291 + 0.98560028 * meanSolarNoon) % 360.0);
        double c = 1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
        double lambda = Math.toRadians((Math.toDegrees(m) + c + 180.0 + 102.9372) % 360.0);
        double transit = 2451545.0 + meanSolarNoon + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda);
        double declination = Math.asin(Math.sin(lambda) * Math.sin(Math.toRadians(23.4397)));
        double phi = Math.toRadians(latitude);
        double cosHourAngle = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(declination))
                / (Math.cos(phi) * Math.cos(declination));
        if (cosHourAngle < -1.0 || cosHourAngle > 1.0) {
            return -1L;
        }
        double sunsetJulian = transit + Math.toDegrees(Math.acos(cosHourAngle)) / 360.0;
        return Math.round((sunsetJulian - 2440587.5) * 86400000.0);
    }

    // ---------------------------------------------------------------- the TRIP table

    private SQLiteDatabase db() {
        return container.database;
    }

    private static String[] columns(TripRecordTable table) {
        String[] names = table.getColumnNames().clone();
        // The key column is read through SQLite's rowid, whatever its declared name.
        names[0] = "rowid";
        return names;
    }

    /** The stored trip with this id, or null. */
    public final TripRecord getTripById(long tripId) {
        TripRecordTable table = new TripRecordTable(db());
        try (Cursor cursor = db().query("TRIP", columns(table), "rowid = ?",
                new String[]{String.valueOf(tripId)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return (TripRecord) table.fromCursor(cursor);
            }
        }
        return null;
    }

    /** Stores a new trip and returns its id (-1 on failure). */
    public final long insertTrip(TripRecord trip) {
        ContentValues values = new TripRecordTable(db()).toContentValues(trip);
        return db().insert("TRIP", null, values);
    }

    /** Rewrites the stored trip with the record's values; returns the number of rows changed. */
    public final int updateTripRecord(TripRecord trip) {
        ContentValues values = new TripRecordTable(db()).toContentValues(trip);
        int rows = db().update("TRIP", values, "rowid = ?", new String[]{String.valueOf(trip.rowId)});
        if (rows > 0) {
            tripUpdates.tryEmit(new OneTimeValue(new Pair2(trip.rowId, trip.getName())));
        }
        return rows;
    }

    public final int deleteTrip(long tripId) {
        return db().delete("TRIP", "rowid = ?", new String[]{String.valueOf(tripId)});
    }

    public final void setStravaId(long tripId, long stravaId) {
        ContentValues values = new ContentValues();
        values.put("strava_id", stravaId);
        db().update("TRIP", values, "rowid = ?", new String[]{String.valueOf(tripId)});
    }

    /** Stores the backend's id of the trip. */
    public final void setServerId(long tripId, long serverId) {
        ContentValues values = new ContentValues();
        values.put("server_id", serverId);
        db().update("TRIP", values, "rowid = ?", new String[]{String.valueOf(tripId)});
    }

    /** Marks the trip for the next backend sync (server id back to 0, so it is uploaded again). */
    public final void queueTripUpload(long tripId) {
        ContentValues values = new ContentValues();
        values.put("server_id", 0L);
        values.put("updated_at", System.currentTimeMillis());
        db().update("TRIP", values, "rowid = ?", new String[]{String.valueOf(tripId)});
    }

    public final float getMaxSpeed(long tripId) {
        try (Cursor cursor = db().query("TRIP", new String[]{"max_speed_kmh"}, "rowid = ?",
                new String[]{String.valueOf(tripId)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getFloat(0) : 0.0f;
        }
    }

    /** Returns whether the trip's row was changed. */
    public final boolean updateMaxSpeed(long tripId, float maxSpeedKmh) {
        ContentValues values = new ContentValues();
        values.put("max_speed_kmh", maxSpeedKmh);
        return db().update("TRIP", values, "rowid = ?", new String[]{String.valueOf(tripId)}) > 0;
    }

    /** The rows of a stored track file (trips/<trackFileName>); empty when it cannot be read. */
    public final TripPathPointList readTrackPoints(String trackFileName) {
        TripPathPointList points = new TripPathPointList();
        File file = new File(storage.directory, trackFileName);
        if (!file.exists()) {
            return points;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() != 0) {
                    points.add(TripPathPoint.fromCsv(line));
                }
            }
        } catch (IOException | RuntimeException e) {
            android.util.Log.w("TrackingManager", "Cannot read " + file, e);
        }
        return points;
    }

    /**
     * One page of stopped trips, newest first: of the sport (UNKNOWN = all) within the filter's
     * range, started before afterKey when it is above 0, at most pageSize of them.
     */
    public final List<TripRecord> getTrips(ActivityType sport, quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter filter,
                                           long afterKey, int pageSize) {
        TripRecordTable table = new TripRecordTable(db());
        boolean allTime = filter == null
                || filter.rangeType == quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter.RangeType.ALL;
        String selection = table.buildSelection(sport == null ? 0 : sport.ordinal(),
                allTime ? 0L : filter.startMillis, allTime ? 0L : filter.endMillis, afterKey, pageSize, false, allTime);
        ArrayList<TripRecord> trips = new ArrayList<>();
        try (Cursor cursor = db().query("TRIP", columns(table), selection, null, null, null,
                "start_date_time_millis DESC", pageSize > 0 ? String.valueOf(pageSize) : null)) {
            while (cursor.moveToNext()) {
                trips.add((TripRecord) table.fromCursor(cursor));
            }
        }
        return trips;
    }

    /** Same as isTracking (the name SettingsFragment uses). */
    public final boolean isActive() {
        return isTracking();
    }

    public final void setSpeedNormalizationMode(long tripId, TripRecord.NormalizationMode mode) {
        ContentValues values = new ContentValues();
        values.put("speed_normalization_mode", mode.getId());
        db().update("TRIP", values, "rowid = ?", new String[]{String.valueOf(tripId)});
    }

    /** Stores the trip's shared link (empty = none); returns the number of rows changed. */
    public final int setLink(long tripId, String link) {
        ContentValues values = new ContentValues();
        values.put("link", link);
        return db().update("TRIP", values, "rowid = ?", new String[]{String.valueOf(tripId)});
    }

    // ------------------------------------------------ added by h6 for the Drive sync (DriveSyncJob)

    /** The stored trip with this sync id (the id shared with Drive), or null. */
    public final TripRecord getTripBySyncId(String syncId) {
        TripRecordTable table = new TripRecordTable(db());
        try (Cursor cursor = db().query("TRIP", columns(table), "sync_id = ?",
                new String[]{syncId}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return (TripRecord) table.fromCursor(cursor);
            }
        }
        return null;
    }

    /**
     * Deletes the trip with its tags and, when deleteFiles is set, its track and speed files
     * (both the committed and the temporary copy). Returns the number of trip rows deleted.
     */
    public final int removeTrip(boolean deleteFiles, long tripId) {
        TripRecord trip = getTripById(tripId);
        int deleted = deleteTrip(tripId);
        db().delete("trip_tag", "trip_id = ?", new String[]{String.valueOf(tripId)});
        if (deleteFiles && trip != null) {
            String trackName = trip.getTrackFileName();
            if (trackName != null && trackName.length() != 0) {
                TripFileUtils.deleteTripFile(appFiles, trackName, false);
                TripFileUtils.deleteTripFile(appFiles, trackName, true);
                if (trackName.length() > 11) {
                    String speedName = TripFileUtils.speedFileName(trackName);
                    TripFileUtils.deleteTripFile(appFiles, speedName, false);
                    TripFileUtils.deleteTripFile(appFiles, speedName, true);
                }
            }
        }
        return deleted;
    }

    /** The trip's tags (trip_tag rows); ids with no RecordTag are dropped. */
    public final java.util.ArrayList<RecordTag> loadTags(long tripId) {
        java.util.ArrayList<RecordTag> tags = new java.util.ArrayList<>();
        for (Object row : new TripTagDao(db(), 6).getByTripId(tripId)) {
            RecordTag tag = RecordTag.Companion.fromId(((TripTagRecord) row).tagId);
            if (tag != null) {
                tags.add(tag);
            }
        }
        return tags;
    }

    /** Replaces the trip's tags with tagIds. */
    public final void setTripTags(long tripId, java.util.Set<Integer> tagIds) {
        db().delete("trip_tag", "trip_id = ?", new String[]{String.valueOf(tripId)});
        new TripTagDao(db(), 6).insertTags(tripId, new java.util.ArrayList<>(tagIds));
    }
}
