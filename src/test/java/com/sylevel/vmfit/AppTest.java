package com.sylevel.vmfit;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.location.Location;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import quanovex.biz.gpstrack.db.types.TripRecord;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.AppDatabaseHelper;
import unnamed.DatabaseHelper;
import unnamed.DriveServiceBuilder;
import unnamed.LoaderCache;
import unnamed.TrackingManager;
import unnamed.TripCategory;
import unnamed.TripFileUtils;

/**
 * Robolectric starts the app anew for each test but keeps the classes' statics: the app's
 * once-per-process singletons are cleared after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void endProcess() {
        AppContainer.instance = null;
        DriveServiceBuilder.instance = null;
        DatabaseHelper.instance = null;
        AppDatabaseHelper.instance = null;
        LoaderCache.instance = null;
        clearWorkManager();
        clearFileProviderPaths();
        clearActivityDelegates();
    }

    /** AppCompat keeps the process's live activities, which a night-mode change recreates: a test's ones end with it. */
    private static void clearActivityDelegates() {
        try {
            java.lang.reflect.Field field = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            field.setAccessible(true);
            synchronized (androidx.appcompat.app.AppCompatDelegate.class) {
                ((java.util.Collection<?>) field.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** FileProvider keeps the folders it serves per authority: a new process (and data folder) reads them anew. */
    private static void clearFileProviderPaths() {
        try {
            java.lang.reflect.Field field = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the app's manifest provider androidx.startup.InitializationProvider, as Android does when
     * the process starts: it sets up WorkManager (the app's workers, and the screens that watch them).
     */
    @org.junit.Before
    public void startProviders() {
        clearWorkManager();
        // Android names the app's process after the package when the manifest names none; Robolectric
        // leaves it null, and WorkManager then runs no work, taking this for a secondary process.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        // A returning user, who saw the first start's welcome pages: the app starts into its tab
        // shell (OnboardingTest takes the flag away for a first start).
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("com.sylevel.gpstrack.onboarding.welcome.page.showed", true).commit();
        // The device is online: Robolectric's network lacks the "validated" mark that WorkManager's
        // network constraint (the uploads' workers) waits for.
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        for (int capability : new int[] {android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET, android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED}) {
            org.robolectric.Shadows.shadowOf(online).addCapability(capability);
        }
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.sylevel.vmfit.androidx-startup");
    }

    /** Drops WorkManager's and androidx.startup's process-wide instances, as in a new process. */
    private static void clearWorkManager() {
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app's process again, as after the app was closed: the singletons go and
     * Application.onCreate runs anew, reading what an earlier run stored (preferences, files).
     */
    protected void restartProcess() {
        endProcess();
        startProviders();
        org.robolectric.RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Stores a finished trip as the app keeps one: its TRIP row (through TrackingManager) and its
     * track file trips/track_data_<startMillis> with a row per point {lat, lon, altitude}, 10 s
     * apart, written by TripFileUtils.toCsvRow with speed (km/h) and step (m) where the readers
     * (TripPathPoint.fromCsv) and the GPX import's TripRecorder2 have them. Returns the row id.
     */
    protected static long addTrip(ActivityType sport, String name, long startMillis, double[]... points) throws IOException {
        TrackingManager store = AppContainer.instance.tripService;
        TripRecord trip = new TripRecord();
        trip.setSport(sport);
        trip.setName(name);
        trip.setStartMode(TripRecord.StartMode.MANUAL);
        trip.setVisibilityMode(TripCategory.PRIVATE);
        trip.recordState = TripRecord.RecordState.STOPPED;
        trip.setNote("");
        trip.setSyncId(TripFileUtils.generateTripId());
        trip.setStartPointTemperatureCelsius(999f);
        trip.setStartPointWeatherCode(999);
        trip.setStartPointWindSpeedKmh(999f);
        trip.setStartPointWindDirection(999);
        trip.setStartPointHumidity(999);
        trip.setStartPointIsDay(999);
        File track = store.storage.createFile("track_data_" + startMillis);
        float[] step = new float[1];
        try (FileWriter rows = new FileWriter(track)) {
            for (int i = 0; i < points.length; i++) {
                double[] p = points[i];
                double[] previous = points[Math.max(0, i - 1)];
                Location.distanceBetween(previous[0], previous[1], p[0], p[1], step);
                rows.write(TripFileUtils.toCsvRow(p[0], p[1], p[2], step[0] / 10f * 3.6f, step[0], startMillis + i * 10_000L, (byte) 0, 0L));
                trip.addDistanceMeters(step[0]);
                trip.setMaxSpeedKmh(Math.max(trip.getMaxSpeedKmh(), step[0] / 10f * 3.6f));
                trip.setElevationGainMeters(trip.getElevationGainMeters() + (float) Math.max(0, p[2] - previous[2]));
                trip.setElevationLostMeters(trip.getElevationLostMeters() + (float) Math.max(0, previous[2] - p[2]));
                trip.setMinElevationMeters(i == 0 ? (float) p[2] : Math.min(trip.getMinElevationMeters(), (float) p[2]));
                trip.setMaxElevationMeters(i == 0 ? (float) p[2] : Math.max(trip.getMaxElevationMeters(), (float) p[2]));
                trip.setBoundLatNorth(i == 0 ? p[0] : Math.max(trip.getBoundLatNorth(), p[0]));
                trip.setBoundLatSouth(i == 0 ? p[0] : Math.min(trip.getBoundLatSouth(), p[0]));
                trip.setBoundLonEast(i == 0 ? p[1] : Math.max(trip.getBoundLonEast(), p[1]));
                trip.setBoundLonWest(i == 0 ? p[1] : Math.min(trip.getBoundLonWest(), p[1]));
            }
        }
        trip.setStartLatitude(points[0][0]);
        trip.setStartLongitude(points[0][1]);
        trip.setEndLatitude(points[points.length - 1][0]);
        trip.setEndLongitude(points[points.length - 1][1]);
        trip.setStartDateTimeMillis(startMillis);
        trip.setDurationSeconds((points.length - 1) * 10L);
        trip.setTotalDurationSeconds((points.length - 1) * 10L);
        trip.setEndDateTimeMillis(startMillis + (points.length - 1) * 10_000L);
        trip.computeAvgSpeed();
        trip.setTrackFileName(track.getName());
        trip.setTrackFileRows(points.length);
        return store.insertTrip(trip);
    }

    /** A column of the trip's TRIP row, as text (null when the row or the value is missing). */
    protected static String column(long id, String name) {
        try (android.database.Cursor cursor = AppContainer.instance.database.rawQuery("SELECT " + name + " FROM TRIP WHERE id = ?", new String[] {String.valueOf(id)})) {
            return cursor.moveToNext() ? cursor.getString(0) : null;
        }
    }
}
