/*
 * Builds and wires the app's long-lived services once, in the constructor, then hands them out
 * through public fields, lazy getters and small factory methods. The constructor fixes a
 * per-install UUID in shared preferences and publishes a global DriveServiceBuilder that later
 * repositories look up through DriveServiceBuilder.instance. It then probes the MapLibre native
 * library, opens the SQLite database and builds the session, trip, location and recording objects
 * in the order their dependencies require. Many of these objects get the container itself as a
 * callback; onTripUpdate and onTripEvent pass deletions and uploads on to tripSync. Starting and
 * stopping a recording is done by sending intents to TrackingService, not by calling it directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Geocoder;
import android.os.Build;
import android.os.Environment;

import com.sylevel.vmfit.R;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlowKt;

import org.maplibre.android.MapLibre;

import quanovex.biz.gpstrack.base.GPSTrackApplication;
import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.TrackingService;

public final class AppContainer implements SessionListener {
    /**
     * Not assigned by the constructor; whoever creates the container must store it here for static
     * access.
     */
    public static AppContainer instance;
    public final GPSTrackApplication app;
    /**
     * A random UUID written to preferences only when the key is absent, so the same value is
     * returned on every later start until app data is cleared.
     */
    public final String appUuid;
    /**
     * False when MapLibre.getInstance threw a LinkageError during construction, in which case the
     * failure is reported to Crashlytics instead of crashing the app.
     */
    public final boolean mapsAvailable;
    public TripSyncManager syncManager;
    /** The battery-optimisation guides (DkmaSource), built on first use. */
    public final Lazy dkmaSource;
    /** GPX import progress text (String), posted by the import. */
    public final MutableLiveData gpxImportProgress;
    /** Number of files imported (Long) when an import ends. */
    public final MutableLiveData gpxImportResult;
    /** Outcome of the last import (ImportMessage). */
    public final MutableLiveData gpxImportStatus;
    /**
     * The names SunriseAndSunsetActivity reads its view model's services under (TripScreenBinder
     * kind 2 casts them in this order): sessionStore, locationSource, trackRecorder, locationRepo and
     * the geocoding TripSyncManager tripRepo.
     */
    public final MapTrackingController contextProvider;
    /**
     * Together with contextProvider, the four fields here are assigned at the very end of the
     * constructor and refer to the same objects as locationSource, trackRecorder, locationRepo and
     * tripRepo.
     */
    public final LocationSource locationRepository;
    public final CoroutineOwner geocodingRepository;
    public final LocationRepository preferencesRepository;
    public final TripSyncManager connectivityMonitor;

    /**
     * Wraps either the fused or the platform location client, chosen from the location-provider
     * preference and Play services availability.
     */
    public final LocationSource locationSource;
    /**
     * Receives the deletions and uploads forwarded by onTripUpdate and onTripEvent; built on top
     * of TrackingManager.
     */
    public final TripSyncManager tripSync;
    /**
     * Built with an English-locale Geocoder and also handed to eventBus, so it must exist before
     * eventBus.
     */
    public final TripSyncManager tripRepo;
    public final ActivityNamer eventBus;
    /**
     * Opened for writing eagerly in the constructor, separately from the value that databaseLazy
     * yields through getDatabase.
     */
    public final SQLiteDatabase database;
    public final Lazy databaseLazy;
    public final SettingsStore prefsHelper;
    public final TrackingManager tripService;
    /**
     * The user session builder: first holds the global API builder, second sessionStore, third the
     * settings store, fourth the cached UserProfile and fifth a MutableStateFlow of that user.
     */
    public final DriveServiceBuilder syncRepo;
    public final LocationRepository locationRepo;
    /**
     * Passed as the first argument to TrackingManager.
     */
    public final SessionConfigType cacheStore;
    public final MapTrackingController sessionStore;
    public final Lazy userLazy;
    public final Lazy geoLazy;
    public final TripStatisticsRepository networkHelper;

    /**
     * Backs getUploadService, so the upload service is created on its first request.
     */
    public final Lazy uploadLazy;

    public final Lazy lazyInitFive;
    public final AuthContext elevationSource;
    public final CoroutineOwner trackRecorder;
    /**
     * Backs getRepository and so also createSessionContext.
     */
    public final Lazy repoLazy;

    /**
     * Steps run in dependency order. The global DriveServiceBuilder must be published before the
     * repositories that look it up, and sessionStore and the asset values must exist before
     * TrackingManager is built. Any checked exception escapes unwrapped through rethrow.
     */
    public AppContainer(GPSTrackApplication owner) {
        // Every Throwable, checked or not, goes to rethrow, so the constructor needs no throws
        // clause even though reading the asset can throw IOException.
        try {
            app = owner;

            // Mode 0 is private mode. The UUID is saved with apply, which updates the in-memory
            // preferences at once, so the getString below already sees a value written moments
            // earlier.
            SharedPreferences prefs = owner.getSharedPreferences("gpstrack_prefs", 0);
            if (!prefs.contains("com.sylevel.vmfit.app.uuid")) {
                SharedPreferences.Editor editor = prefs.edit();
                String uuid = UUID.randomUUID().toString();
                editor.putString("com.sylevel.vmfit.app.uuid", uuid);
                editor.apply();
            }

            String uuid = prefs.getString("com.sylevel.vmfit.app.uuid", null);
            if (uuid == null) {
                Logger2.error("No app uuid!");
                throw null;
            }
            appUuid = uuid;

            // StartupTask kind 0 is queued on a background thread with this container before most
            // fields are assigned, so it runs concurrently with the rest of construction.
            Closeables.runInBackground(new StartupTask(0, this));
            boolean playServicesAvailable = isPlayServicesAvailable();
            // Publishes a process-wide MiddlewareProvider carrying the Play services result
            // computed just above.
            MiddlewareProvider.instance = new MiddlewareProvider(owner, playServicesAvailable);

            String baseUrl = owner.getString(R.string.api_url);
            String packageName = owner.getPackageName();
            // The API base URL comes from resources; only the package name is checked for being
            // empty.
            if (packageName.length() == 0) {
                Logger2.error("Invalid appToken or packageName!");
                throw null;
            }
            // The global builder may be published once per process, so constructing a second
            // AppContainer fails here while the first one's builder is still set.
            if (DriveServiceBuilder.instance != null) {
                Logger2.error("Instance already initialized!");
                throw null;
            }

            // This builder holds the API base URL in first, the package name in second, the device
            // time-zone ID in fourth and the container in owner and fifth; fourth is filled after
            // publication.
            DriveServiceBuilder builder = new DriveServiceBuilder();
            builder.owner = this;
            builder.first = baseUrl;
            builder.second = packageName;
            DriveServiceBuilder.instance = builder;
            builder.fifth = this;

            String timeZoneID = TimeZone.getDefault().getID();
            builder.fourth = timeZoneID;

            boolean mapsStatus;
            // A LinkageError, such as UnsatisfiedLinkError from a native library that cannot load,
            // switches maps off instead of ending startup.
            try {
                MapLibre.getInstance(owner);
                mapsStatus = true;
            } catch (LinkageError e) {
                e.toString();
                // Collect install diagnostics for the crash report
                String libFiles = "none";
                // Each install detail is attached as a Crashlytics custom key before one exception
                // is recorded; any error while gathering them is swallowed so maps are still
                // marked unavailable afterwards.
                try {
                    FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                    ApplicationInfo applicationInfo = owner.getApplicationInfo();

                    String installer;
                    try {
                        PackageManager pm = owner.getPackageManager();
                        // API level 30 and above use getInstallSourceInfo, older levels the
                        // deprecated getInstallerPackageName; a null result is stored as "null"
                        // and a failure as "error: " plus the exception class name.
                        if (Build.VERSION.SDK_INT >= 30) {
                            installer = pm.getInstallSourceInfo(owner.getPackageName()).getInstallingPackageName();
                        } else {
                            //noinspection deprecation
                            installer = pm.getInstallerPackageName(owner.getPackageName());
                        }
                        if (installer == null) installer = "null";
                    } catch (Throwable e2) {
                        installer = "error: " + e2.getClass().getSimpleName();
                    }
                    reporter.setCustomKey("me_installer", installer);

                    String abis = ArrayUtils.join(Build.SUPPORTED_ABIS, null, 62);
                    reporter.setCustomKey("me_supported_abis", abis);

                    String srcDir = applicationInfo.sourceDir;
                    reporter.setCustomKey("me_source_dir", srcDir != null ? srcDir : "null");

                    String[] splits = applicationInfo.splitSourceDirs;
                    int splitCount = splits != null ? splits.length : 0;
                    reporter.setCustomKey("me_split_count", Integer.toString(splitCount));

                    String[] splits2 = applicationInfo.splitSourceDirs;
                    String splitNames = splits2 != null
                        ? ArrayUtils.join(splits2, new EntryFormatter(5), 30) : "none";
                    reporter.setCustomKey("me_split_names", splitNames);

                    String nativeLibDir = applicationInfo.nativeLibraryDir;
                    File libDir = nativeLibDir != null ? new File(nativeLibDir) : null;
                    String nativeLibDir2 = applicationInfo.nativeLibraryDir;
                    reporter.setCustomKey("me_native_lib_dir",
                        nativeLibDir2 != null ? nativeLibDir2 : "null");
                    // A missing native library directory is reported as false, and its file
                    // listing then stays "none".
                    boolean libExists = libDir != null ? libDir.exists() : false;
                    reporter.setCustomKey("me_native_lib_dir_exists", Boolean.toString(libExists));

                    if (libDir != null) {
                        // File.list returns null when the path is not a readable directory, which
                        // also leaves the listing as "none".
                        String[] fileArr = libDir.list();
                        if (fileArr != null) libFiles = ArrayUtils.join(fileArr, null, 62);
                    }
                    reporter.setCustomKey("me_native_lib_dir_files", libFiles);

                    try {
                        PackageInfo pkgInfo = owner.getPackageManager().getPackageInfo(owner.getPackageName(), 0);
                        long firstInstall = pkgInfo.firstInstallTime;
                        reporter.setCustomKey("me_first_install_time", Long.toString(firstInstall));
                        long lastUpdate = pkgInfo.lastUpdateTime;
                        reporter.setCustomKey("me_last_update_time", Long.toString(lastUpdate));
                        // Milliseconds between the last package update and now, such as 3600000
                        // for an update an hour ago.
                        long ms = System.currentTimeMillis() - pkgInfo.lastUpdateTime;
                        reporter.setCustomKey("me_ms_since_update", Long.toString(ms));
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }

                    // The caught LinkageError is kept as the cause, so the recorded report carries
                    // its stack trace together with the custom keys above.
                    UninitializedException ex = new UninitializedException(
                        7, "MapLibre native library failed to load", e);
                    reporter.recordException(ex);
                } catch (Throwable e3) {
                    e3.toString();
                }
                mapsStatus = false;
            }
            mapsAvailable = mapsStatus;

            // getExternalFilesDir returns null when shared storage is unavailable; the camera
            // folder is then not created, and the result of mkdirs is not checked.
            File externalPicturesDir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (externalPicturesDir != null) {
                String picturesPath = externalPicturesDir.getAbsolutePath() + "/VMFit_Camera";
                String concatPath = picturesPath;
                File externalDir = new File(concatPath);
                if (!externalDir.exists()) {
                    externalDir.mkdirs();
                }
            }

            // Initialize the database
            GPSTrackApplication context = app;
            DatabaseHelper existingHelper = DatabaseHelper.instance;
            SQLiteOpenHelper sqliteOpenHelper;
            // The helper is a process-wide singleton created under the class lock, so concurrent
            // callers share one instance for GPSTrack.db with schema version 55.
            synchronized (DatabaseHelper.class) {
                DatabaseHelper dbHelper;
                if (DatabaseHelper.instance == null) {
                    DatabaseHelper.instance = new DatabaseHelper(context, "GPSTrack.db", (SQLiteDatabase.CursorFactory) null, 55);
                }
                dbHelper = DatabaseHelper.instance;
                sqliteOpenHelper = dbHelper;
            }
            // Opening now runs the helper's create or upgrade callbacks whenever the stored schema
            // version differs from 55.
            database = sqliteOpenHelper.getWritableDatabase();

            // SYNCHRONIZED lazies compute their value at most once, even when first read from
            // several threads; each LazyInit kind number selects what it builds.
            LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
            databaseLazy = LazyKt.lazy(mode, new LazyInit(this, 1));
            userLazy = LazyKt.lazy(mode, new LazyInit(this, 2));

            cacheStore = new SessionConfigType(24);

            LazyKt.lazy(mode, new LazyInit(this, 3));
            CoroutineScope resources = app.applicationScope;
            resources.getClass();
            // sessionStore keeps the settings preferences that are read later to choose the
            // location provider, and it must exist before the user session and TrackingManager.
            sessionStore = new MapTrackingController(app, resources);
            LazyKt.lazy(mode, new LazyInitTask(0, this));

            // Initialize the session controller
            DriveServiceBuilder service = DriveServiceBuilder.instance;
            if (service == null) {
                Logger2.error("Call 'init()' first!");
                throw null;
            }

            SettingsStore settingsHelper = new SettingsStore(app, this, 0);
            service.getClass();
            DriveServiceBuilder builder2 = new DriveServiceBuilder();
            builder2.owner = this;
            builder2.first = service;
            builder2.second = sessionStore;
            builder2.third = settingsHelper;

            SharedPreferences prefs2 = settingsHelper.prefs;
            String key = "com.sylevel.vmfit.logged.user";
            String cachedUser = prefs2.getString(key, null);
            // A missing cached-user key gives a null user; otherwise the stored JSON is parsed
            // with the shared GsonHolder.
            UserProfile user = cachedUser == null ? null : (UserProfile) getSingletonPrefs()
                .fromJson(UserProfile.class, cachedUser);
            builder2.fourth = user;

            builder2.fifth = StateFlowKt.MutableStateFlow(user);

            String token = prefs2.getString("com.sylevel.vmfit.session.token", null);
            // With no stored expiry the default is the current second, which fails the strict
            // greater-than test below, so the session is cleared; an expiry 1000 s in the future
            // keeps it.
            long expireTime = prefs2.getLong("com.sylevel.vmfit.session.expire.time",
                System.currentTimeMillis() / 1000L);

            if (expireTime > System.currentTimeMillis() / 1000L) {
                // The token goes into the global builder's third field only when it is non-empty
                // and a cached user exists; a valid expiry without a user sets nothing and clears
                // nothing.
                if (token != null && token.length() != 0) {
                    UserProfile sessionUser = (UserProfile) builder2.fourth;
                    if (sessionUser != null) {
                        if (token.length() == 0) {
                            Logger2.error("Setting empty session tokes is not allowed!");
                            throw null;
                        }
                        service.third = token;
                    }
                }
            } else {
                builder2.clearSession();
            }
            syncRepo = builder2;

            ClickListener elevationHelper = new ClickListener(15, false);
            // The whole asset is read into an array sized by available() and exposed as a
            // ShortBuffer view, which uses ByteBuffer's default big-endian order.
            InputStream inputStream = app.getAssets().open("EGM96.dat");
            try {
                int fileSize = inputStream.available();
                byte[] buffer = new byte[fileSize];
                inputStream.read(buffer);
                ByteBuffer wrapped = ByteBuffer.wrap(buffer);
                ((Buffer) wrapped).rewind();
                elevationHelper.values = wrapped.asShortBuffer();
            } catch (Throwable throwable) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                }
                throw throwable;
            }
            inputStream.close();

            DriveServiceBuilder tripRepoService = DriveServiceBuilder.instance;
            if (tripRepoService == null) {
                Logger2.error("Call 'init()' first!");
                throw null;
            }
            // tripRepo gets the container twice as a callback, along with the global builder, a
            // NetworkServiceFactory and an English Geocoder.
            tripRepo = new TripSyncManager(
                this,
                tripRepoService,
                this,
                new NetworkServiceFactory(app, 0),
                new Geocoder(app, Locale.ENGLISH)
            );

            eventBus = new ActivityNamer(app, 3, tripRepo);

            DriveServiceBuilder locationService = DriveServiceBuilder.instance;
            if (locationService == null) {
                Logger2.error("Call 'init()' first!");
                throw null;
            }
            LocationRepository locationHelper = new LocationRepository(
                locationService,
                new NetworkServiceFactory(app, 0),
                this
            );
            locationRepo = locationHelper;

            // A second SettingsStore, kind 1, kept as prefsHelper and also passed to
            // TrackingManager.
            SettingsStore weatherService = new SettingsStore(app, this, 1);
            prefsHelper = weatherService;
            networkHelper = new TripStatisticsRepository(this);

            resources = app.applicationScope;
            AppFiles appFiles = new AppFiles(app);
            resources.getClass();

            // TrackingManager takes nearly everything built so far, so it has to come after the
            // session, elevation data, location repository and eventBus; the container fills three
            // of its callback slots.
            TrackingManager tripServiceInstance = new TrackingManager(
                cacheStore,
                resources,
                this,
                eventBus,
                elevationHelper,
                appFiles,
                this,
                sessionStore,
                locationHelper,
                weatherService,
                syncRepo,
                this
            );
            tripService = tripServiceInstance;

            DriveServiceBuilder syncService = DriveServiceBuilder.instance;
            if (syncService == null) {
                Logger2.error("Call 'init()' first!");
                throw null;
            }
            // tripSync wraps TrackingManager, so the trip deletions and uploads it handles act on
            // the trips that manager stores.
            tripSync = new TripSyncManager(
                syncService,
                this,
                new AppFiles(app),
                syncRepo,
                tripServiceInstance
            );

            geoLazy = LazyKt.lazy(mode, new LazyInit(this, 4));

            MapTrackingController store = sessionStore;
            String locationProviderString = ((SharedPreferences) store.seventh)
                .getString(((Context) store.second).getString(R.string.pref_key_location_provider), "0");
            // The preference is stored as a string, so a non-numeric value throws
            // NumberFormatException and aborts construction. The default "0" selects the fused
            // provider only when Play Services are available. Any other value, or missing Play
            // Services, falls back to the platform LocationManager.
            int locationProviderInt = locationProviderString != null ? Integer.parseInt(locationProviderString) : 0;
            LocationUpdateClient selectedProvider;
            if (locationProviderInt == 0 && isPlayServicesAvailable()) {
                selectedProvider = new FusedLocationClient(app);
            } else {
                selectedProvider = new PlatformLocationClient(app);
            }

            // locationSource has to exist before trackRecorder, which is built from it.
            locationSource = new LocationSource(app, selectedProvider);

            CoroutineScope recorderResources = app.applicationScope;
            recorderResources.getClass();
            sessionStore.getClass();
            // The recorder combines the application scope, sessionStore, locationSource and
            // TrackingManager, so it is created after all of them.
            CoroutineOwner recorderFactory = new CoroutineOwner(
                recorderResources,
                this.app,
                sessionStore,
                locationSource,
                tripService
            );
            trackRecorder = recorderFactory;

            CoroutineScope elevationResources = app.applicationScope;
            elevationResources.getClass();
            AuthContext elevationApi = new AuthContext(elevationResources, app);
            elevationSource = elevationApi;
            lazyInitFive = LazyKt.lazy(mode, new LazyInit(this, 5));

            uploadLazy = LazyKt.lazy(mode, new LazyInit(this, 6));
            LazyKt.lazy(mode, new LazyInitTask(1, this));

            repoLazy = LazyKt.lazy(mode, new LazyInit(this, 7));
            dkmaSource = LazyKt.lazy(mode, new LazyInit(this, 0));

            // The three import LiveData fields start with no value until an import posts to them.
            gpxImportProgress = new MutableLiveData();
            gpxImportResult = new MutableLiveData();
            gpxImportStatus = new MutableLiveData();
            contextProvider = sessionStore;
            locationRepository = locationSource;
            geocodingRepository = trackRecorder;
            preferencesRepository = locationRepo;
            connectivityMonitor = tripRepo;
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw only tells the compiler that this path
            // ends here.
            throw rethrow(throwable);
        }
    }

    /**
     * Hands the trip ID and callback to tripSync.deleteTrip unchanged.
     */
    public final void onTripUpdate(long tripId, TripDeleteCallback namer) {
        tripSync.deleteTrip(tripId, namer);
    }

    /**
     * Hands the trip ID and wrapper to tripSync.uploadTrip unchanged.
     */
    public final void onTripEvent(long tripId, Wrapper wrapper) {
        tripSync.uploadTrip(tripId, wrapper);
    }

    /**
     * The first call forces repoLazy; each call builds a new controller from that repository cast
     * to ImportSessionStore, a fresh AppFiles, the user session and eventBus.
     */
    public final MapTrackingController createSessionContext() {
        BackupHolder repository = getRepository();
        AppFiles appFiles = new AppFiles(app);
        repository.getClass();
        DriveServiceBuilder session = syncRepo;
        session.getClass();
        ActivityNamer namer = eventBus;
        namer.getClass();
        MapTrackingController c = new MapTrackingController(app, (ImportSessionStore) repository, appFiles, session, namer);
        return c;
    }

    /**
     * Returns a new builder on each call; here owner is the application rather than the container,
     * first is TrackingManager, second sessionStore, third a DataAccess and fourth a TripRenderer.
     */
    public final DriveServiceBuilder createDataHelper() {
        MapTrackingController store = sessionStore;
        store.getClass();

        DataAccess tripDataHelper = new DataAccess(app, store);

        TrackingManager trip = tripService;
        trip.getClass();
        store.getClass();
        trip.getClass();

        DriveServiceBuilder repo = new DriveServiceBuilder();
        repo.owner = app;
        repo.second = store;
        repo.first = trip;
        repo.third = tripDataHelper;
        TripRenderer renderer = new TripRenderer(app);
        repo.fourth = renderer;

        return repo;
    }

    /**
     * Each call pairs the shared TrackingManager with a new AppFiles.
     */
    public final DispatchHolder createSyncHelper() {
        AppFiles dataFilesHelper = new AppFiles(app);
        TrackingManager sessionRepo = tripService;
        sessionRepo.getClass();
        DispatchHolder syncRepo = new DispatchHolder(sessionRepo, dataFilesHelper);
        return syncRepo;
    }

    /**
     * Each call builds a new builder with TrackingManager in first, sessionStore in second,
     * eventBus in third and a fresh AppFiles in fourth, using the container as owner and fifth.
     */
    public final DriveServiceBuilder createTripContext() {
        AppFiles appFiles = new AppFiles(app);
        MapTrackingController store = sessionStore;
        store.getClass();
        TrackingManager recorder = tripService;
        recorder.getClass();
        ActivityNamer namer = eventBus;
        namer.getClass();

        DriveServiceBuilder tripContext = new DriveServiceBuilder();
        tripContext.second = store;
        tripContext.first = recorder;
        tripContext.third = namer;
        tripContext.fourth = appFiles;
        tripContext.owner = this;
        tripContext.fifth = this;

        return tripContext;
    }

    /**
     * The library's own version code is passed as the minimum version; only a result of 0
     * (ConnectionResult.SUCCESS) counts, so missing, disabled or outdated services give false.
     */
    public final boolean isPlayServicesAvailable() {
        GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
        int callbackId = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        return checker.isGooglePlayServicesAvailable(app, callbackId) == 0;
    }

    /**
     * Whether the watch companion (J22) can be offered: the wearable data layer needs Play
     * services.
     */
    public final boolean isWearSupported() {
        // Gives the same result as isPlayServicesAvailable.
        return isPlayServicesAvailable();
    }

    /** The Strava upload service: a new instance like createTripContext's on every call. */
    public final DriveServiceBuilder getStravaService() {
        // Builds a new object through createTripContext on every call.
        return createTripContext();
    }

    /** The account session (the logged-in user and its token). */
    public final DriveServiceBuilder getUserSession() {
        // Returns the single session builder made in the constructor, not a copy.
        return syncRepo;
    }

    public final SQLiteDatabase getDatabase() {
        // The first call runs LazyInit kind 1; a null value would make the getClass check throw
        // NullPointerException.
        SQLiteDatabase value = (SQLiteDatabase) databaseLazy.getValue();
        value.getClass();
        return value;
    }

    public final UploadService getUploadService() {
        return (UploadService) uploadLazy.getValue();
    }

    public final BackupHolder getRepository() {
        return (BackupHolder) repoLazy.getValue();
    }

    public final GsonHolder getSingletonPrefs() {
        // Created on the first call and reused afterwards; the constructor relies on it to parse
        // the cached user.
        if (GsonHolder.instance == null) {
            GsonHolder.instance = new GsonHolder();
        }

        GsonHolder holder = GsonHolder.instance;
        holder.getClass();

        return holder;
    }

    public final LoaderCache getLoaderCache() {
        sessionStore.getClass();
        // Created with 20 on the first call and reused afterwards.
        if (LoaderCache.instance == null) {
            GPSTrackApplication context = app;
            new WeakReference<>(context);

            LoaderCache.instance = new LoaderCache(20);
        }

        LoaderCache imageCacheHelper = LoaderCache.instance;
        imageCacheHelper.getClass();

        return imageCacheHelper;
    }

    public final void startActivity(TripRecord.StartMode startMode, ActivityType activityType, StartSource startSource) {
        // All three arguments must be non-null; getClass throws NullPointerException otherwise.
        startMode.getClass();
        activityType.getClass();
        startSource.getClass();

        int i = TrackingService.NO_FLAGS;

        Context context = app;
        Intent startIntent = new Intent(context, TrackingService.class);
        startIntent.setAction("quanovex.biz.gpstrack.service.action.activity.start");
        // Enums travel as ordinals, so TrackingService has to decode them with the same constant
        // order; reordering any of these enums changes what an already-sent value means.
        startIntent.putExtra("quanovex.biz.gpstrack.sport", activityType.ordinal());
        startIntent.putExtra("quanovex.biz.gpstrack.start.mode", startMode.ordinal());
        startIntent.putExtra("quanovex.biz.gpstrack.start.source", startSource.ordinal());
        // startForegroundService obliges the started service to call startForeground promptly,
        // otherwise Android stops it with an error.
        context.startForegroundService(startIntent);
    }

    public final void stopActivity(TripRecord.ActivityMode stopMode, StartSource stopSource) {
        stopMode.getClass();
        stopSource.getClass();
        int i = TrackingService.NO_FLAGS;
        Context context = app;
        Intent stopIntent = new Intent(context, TrackingService.class);
        stopIntent.setAction("quanovex.biz.gpstrack.service.action.activity.stop");
        // Stop mode and source are sent as ordinals, the same way startActivity sends its enums.
        stopIntent.putExtra("quanovex.biz.gpstrack.stop.mode", stopMode.ordinal());
        stopIntent.putExtra("quanovex.biz.gpstrack.stop.source", stopSource.ordinal());
        context.startForegroundService(stopIntent);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, and the cast is erased at run time,
        // so the throwable itself is thrown unwrapped, checked or not.
        throw (T) thrown;
    }
}
