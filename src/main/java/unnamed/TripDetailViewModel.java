package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.sylevel.vmfit.R;

import java.util.Collection;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * State for one trip's detail screen. It holds observable values for export, upload, media,
 * photos, trips, laps, splits and summary, and starts its loaders when built.
 */
public final class TripDetailViewModel extends ViewModelBase {
    public boolean exporting;
    public ContextHolder2 recordingSession;
    public long lastUpdateMillis;
    public final Context context;
    public final TripStore preferences;
    public final SettingsStore settingsStore;
    public final LocationRepository sessionStore;
    public final DriveServiceBuilder eventBus;
    public final NetworkServiceFactory networkMonitor;
    public final AuthContext ioDispatcher;
    public final DispatchHolder callbackFactory;
    public final AuthContext defaultDispatcher;
    public final DriveServiceBuilder featureFlags;
    public final TripMediaSource mediaSource;
    public final TripSyncManager tripDataSource;
    public final TripMediaSource photoSource;
    public final AuthContext mainScope;
    public final AuthContext ioScope;
    public final ActivityNamer appConfig;
    public final DispatchHolder uploadCallback;
    public final AppFiles analytics;
    public final ObjectHolder startExportEvent;
    public final ObjectHolder exportProgress;
    public final ObjectHolder exportError;
    public final ObjectHolder currentTrip;
    public final ObjectHolder tripTitle;
    public final ObjectHolder uploadStatus;
    public final ObjectHolder mediaList;
    public final ObjectHolder mediaLoadState;
    public final ObjectHolder mediaLoadError;
    public final ObjectHolder stravaAuthState;
    public final ObjectHolder photoList;
    public final ObjectHolder photoLoadState;
    public final ObjectHolder photoLoadError;
    public final ObjectHolder tripList;
    public final ObjectHolder tripLoadState;
    public final ObjectHolder tripLoadError;
    public final ObjectHolder lapList;
    public final ObjectHolder lapLoadState;
    public final ObjectHolder lapLoadError;
    public final ObjectHolder splitList;
    public final ObjectHolder splitLoadState;
    public final ObjectHolder splitLoadError;
    public final ObjectHolder summaryState;
    public final ObserverDispatcher sessionObserver;

    public TripDetailViewModel(Context context,
                               TripStore preferences,
                               SettingsStore settingsStore,
                               LocationRepository sessionStore,
                               DriveServiceBuilder eventBus,
                               NetworkServiceFactory networkMonitor,
                               AuthContext ioDispatcher,
                               DispatchHolder callbackFactory,
                               AuthContext defaultDispatcher,
                               DriveServiceBuilder featureFlags,
                               TripMediaSource mediaSource,
                               TripSyncManager tripDataSource,
                               TripMediaSource photoSource,
                               AuthContext mainScope,
                               AuthContext ioScope,
                               ActivityNamer appConfig,
                               DispatchHolder uploadCallback,
                               AppFiles analytics) {
        super();
        // Throws NullPointerException at once if any of these three is null; the other
        // dependencies are stored without a check.
        preferences.getClass();
        settingsStore.getClass();
        featureFlags.getClass();
        this.context = context;
        this.preferences = preferences;
        this.settingsStore = settingsStore;
        this.sessionStore = sessionStore;
        this.eventBus = eventBus;
        this.networkMonitor = networkMonitor;
        this.ioDispatcher = ioDispatcher;
        this.callbackFactory = callbackFactory;
        this.defaultDispatcher = defaultDispatcher;
        this.featureFlags = featureFlags;
        this.mediaSource = mediaSource;
        this.tripDataSource = tripDataSource;
        this.photoSource = photoSource;
        this.mainScope = mainScope;
        this.ioScope = ioScope;
        this.appConfig = appConfig;
        this.uploadCallback = uploadCallback;
        this.analytics = analytics;
        // Every holder exists before the tasks below launch, since those tasks read and write
        // them.
        this.startExportEvent = new ObjectHolder();
        this.exportProgress = new ObjectHolder();
        this.exportError = new ObjectHolder();
        this.currentTrip = new ObjectHolder();
        this.tripTitle = new ObjectHolder();
        this.uploadStatus = new ObjectHolder();
        this.mediaList = new ObjectHolder();
        this.mediaLoadState = new ObjectHolder();
        this.mediaLoadError = new ObjectHolder();
        this.stravaAuthState = new ObjectHolder();
        this.photoList = new ObjectHolder();
        this.photoLoadState = new ObjectHolder();
        this.photoLoadError = new ObjectHolder();
        this.tripList = new ObjectHolder();
        this.tripLoadState = new ObjectHolder();
        this.tripLoadError = new ObjectHolder();
        this.lapList = new ObjectHolder();
        this.lapLoadState = new ObjectHolder();
        this.lapLoadError = new ObjectHolder();
        this.splitList = new ObjectHolder();
        this.splitLoadState = new ObjectHolder();
        this.splitLoadError = new ObjectHolder();
        this.summaryState = new ObjectHolder();
        // Kept in a field so onCleared passes the same instance to removeObserver.
        this.sessionObserver = new ObserverDispatcher(5, this);
        // Eight tasks, indexes 0 to 7, are launched in this view model's scope at construction.
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new TripDetailTask(this, null, 0), 3);
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new TripDetailTask(this, null, 1), 3);
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new TripDetailTask(this, null, 2), 3);
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new TripDetailTask(this, null, 3), 3);
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new TripDetailTask(this, null, 4), 3);
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new TripDetailTask(this, null, 5), 3);
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new TripDetailTask(this, null, 6), 3);
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new TripDetailTask(this, null, 7), 3);
    }

    @Override
    public final void onCleared() {
        // A null session means nothing was attached, so there is nothing to detach.
        ObservableData recordingSession = this.recordingSession;
        if (recordingSession != null) {
            recordingSession.removeObserver(this.sessionObserver);
        }
    }

    public final void startExport() {
        ObjectHolder liveData = this.startExportEvent;
        // The start signal is set before the background work launches, so observers see it first.
        liveData.setValue(true);

        ContextHolder scope = ViewModelScope.of(this);
        TaskDispatcher dispatcher = Dispatchers2.defaultDispatcher;
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null, new BackgroundCoroutine(this, null, 11), 2);
    }

    public final void exportToStrava() {
        // The network check comes first; offline, no progress is shown and no task starts.
        if (!this.networkMonitor.isNetworkAvailable()) {
            StringResource title = new StringResource(R.string.error_offline_title, new Object[0]);
            StringResource message = new StringResource(R.string.error_offline_message_strava, new Object[0]);
            Event errorEvent = new Event(new DialogState(null, title, message, 1));
            this.exportError.postValue(errorEvent);
        } else {
            ObjectHolder progress = this.exportProgress;
            ResultEvent p = new ResultEvent(new StringResource(R.string.progress_exporting_strava, new Object[0]));
            progress.setValue(p);
            // Progress is shown before task 8 is launched.
            CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new TripDetailTask(this, null, 8), 3);
        }
    }

    /**
     * units must not be null; the other arguments go to the upload task unchanged.
     */
    public final void uploadActivity(String geoJson, double distanceMeters, UnitSystem units, int movingTimeSeconds) {
        units.getClass();
        Boolean started = true;
        Event startedEvent = new Event(started);
        // Observers get the started event before the upload coroutine begins.
        this.uploadStatus.setValue(startedEvent);

        ContextHolder scope = ViewModelScope.of(this);
        TaskDispatcher dispatcher = Dispatchers2.defaultDispatcher;
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null,
                new UploadActivityTask(this, geoJson, distanceMeters, units, movingTimeSeconds, null), 2);
    }

    // Trips not yet on the server read their media locally; synced trips ask the server
    public final void loadTripMedia() {
        TripRecord trip = (TripRecord) this.currentTrip.getValue();
        // With no trip loaded nothing is published, not even a loading state.
        if (trip == null) {
            return;
        }
        TripMediaSource source = this.mediaSource;
        TripMediaDeleter deleter = source.mediaStore;

        ResultFlow liveData = source.result;
        LoadingResult requestLoading = new LoadingResult();
        liveData.getClass();
        // Loading is published before a source is chosen.
        liveData.update(null, requestLoading);
        long serverId = trip.getServerId();
        Object emptyMedia = EmptyCollection.INSTANCE;
        // A server id of 0 or less marks a trip that exists only locally.
        if (serverId <= 0L) {
            long rowId = trip.rowId;
            AppContainer container = (AppContainer) deleter.dataSource;
            SQLiteDatabase database = container.database;
            database.getClass();
            BaseDao dao = new TripTagDao("TRIP_MEDIA", database, 5);
            Collection media;
            // A local trip without a positive row id gets the empty collection without a query.
            if (rowId <= 0L) {
                media = null;
            } else {
                // Selects the media rows by trip row id, for example "trip_id = 7".
                media = dao.query("trip_id = " + rowId);
            }
            // A null or empty query result is reported as the shared empty collection.
            Object result = media != null && !media.isEmpty() ? media : emptyMedia;
            liveData.update(null, new SuccessResult(result));
            return;
        }
        // Server trips are fetched remotely only while sync is enabled.
        if (source.syncSettings.isSyncEnabled() && trip.getServerId() > 0L) {
            long key = trip.getServerId();
            GenericAdapter adapter = new GenericAdapter(20, source);
            if (key <= 0L) {
                ApiError error = new ApiError(0);
                error.markFailed();
                error.setMessage("Valid trip id is required!");
                adapter.deliver(error);
            }
            CallbackExecutor executor = ((AppContainer) deleter.serviceContainer).callbackExecutor();
            JsonObject body = new JsonObject();
            body.addProperty("trip_id", Long.valueOf(key));
            String json = body.toString();
            // POST with a JSON body such as {"trip_id":42}; the response reaches the adapter
            // through the container's callback executor.
            deleter.apiClient.request(HttpMethod.POST, "get_trip_media", json, new DispatchHolder(11, executor, adapter, false));
            return;
        }
        // Reached when sync is disabled, so loading ends with an empty success instead of staying
        // open.
        liveData.update(null, new SuccessResult(emptyMedia));
    }

    public final void addMedia(Uri uri) {
        uri.getClass();
        TripRecord trip = (TripRecord) this.currentTrip.getValue();
        if (trip == null) {
            return;
        }
        ContextHolder scope = ViewModelScope.of(this);
        TripSyncManager helperClass = this.tripDataSource;
        ResultFlow liveData = (ResultFlow) helperClass.helper;
        // A synced trip uploads the new media in the background after showing loading. Any other
        // trip stores it locally right away.
        if (((DriveServiceBuilder) helperClass.store).isSyncEnabled() && trip.getServerId() > 0L) {
            LoadingResult requestLoading = new LoadingResult();
            liveData.getClass();
            liveData.update(null, requestLoading);
            BackgroundRunner.run(new DispatchRunnable(uri, 0, helperClass));
        } else {
            TripMediaDeleter deleter = (TripMediaDeleter) helperClass.cache;
            TripMediaItem model = new TripMediaItem(0);
            long rowId = trip.rowId;
            model.tripId = rowId;
            // A local row starts with media id 0 and status 0, and keeps the uri as text.
            model.setMediaId(0L);
            model.setStatus(0);
            String uriText = uri.toString();
            uriText.getClass();
            model.setUri(uriText);
            AppContainer container = (AppContainer) deleter.dataSource;
            SQLiteDatabase database = container.database;
            database.getClass();
            TripTagDao dao = new TripTagDao("TRIP_MEDIA", database, 5);
            // An insert result of 0 or less counts as a failure and reports the generic error
            // message.
            if (dao.insert(model) > 0L) {
                SuccessResult success = new SuccessResult(true);
                liveData.getClass();
                liveData.update(null, success);
            } else {
                Object[] v = new Object[0];
                StringResource stringResource = new StringResource(R.string.something_went_wrong_message, v);
                FailureResult failure = new FailureResult(stringResource);
                liveData.getClass();
                liveData.update(null, failure);
            }
        }
    }

    /**
     * Null when no trip is loaded.
     */
    public final String getCurrentTripTitle() {
        TripRecord trip = (TripRecord) this.currentTrip.getValue();
        if (trip != null) {
            return trip.getName();
        }
        return null;
    }
}
