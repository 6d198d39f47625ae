package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.gson.JsonObject;
import com.sylevel.vmfit.R;

import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * State for one trip's detail screen (TripDetailsFragment and its tabs). It holds observable values
 * for the trip, its exports and uploads, media, laps, graphs and speed normalisation, and starts its
 * loaders when built: tasks 0 to 7 collect the state flows of the screen's actions (see
 * TripDetailTask and StravaExportAction).
 */
public final class TripDetailViewModel extends ViewModel {
    public boolean exporting;
    /** WorkManager info of this trip's speed normalisation work, observed with sessionObserver. */
    public LiveData recordingSession;
    /** Row id of the shown trip; set by the screen before startExport. */
    public long tripId;
    public final Context context;
    /** The trip repository. */
    public final TrackingManager preferences;
    /** The settings (units, pending Strava authorisation code). */
    public final MapTrackingController settings;
    /** Strava access: token exchange and activity upload. */
    public final StravaRepository sessionStore;
    public final DriveServiceBuilder eventBus;
    public final NetworkServiceFactory networkMonitor;
    public final CalculationDeps ioDispatcher;
    /** Upload to the app's cloud (VMFit): DispatchHolder kind 14, its secondary is the state flow. */
    public final DispatchHolder callbackFactory;
    public final RemoteTripDeleter defaultDispatcher;
    public final DriveServiceBuilder featureFlags;
    public final TripMediaSource mediaSource;
    public final TripSyncManager tripDataSource;
    public final TripMediaSource photoSource;
    public final TripFileExporter mainScope;
    public final TripLinkDependencies ioScope;
    public final TripLinkRemover appConfig;
    /** Speed normalisation and speed backup: DispatchHolder kind 2. */
    public final DispatchHolder uploadCallback;
    public final AppFiles analytics;
    /** The GPX export's ExportState (TripDetailTask 10 sets it, task 3 collects it). */
    public final MutableStateFlow gpxExportState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(NoOpDispatcher.INSTANCE);
    /** Boolean: TRUE while the trip loads. */
    public final MutableLiveData startExportEvent;
    /** ResultEvent(StringResource) progress dialog text, null when no progress is shown. */
    public final MutableLiveData exportProgress;
    /** Event(DialogState) error dialog. */
    public final MutableLiveData exportError;
    /** The loaded TripRecord. */
    public final MutableLiveData currentTrip;
    /** ArrayList of the route's Points for the header's preview map (posted by h4's TrackLoadLambda). */
    public final MutableLiveData tripTitle;
    /** Event(Boolean): TRUE when graph data starts loading, FALSE when it is done. */
    public final MutableLiveData uploadStatus;
    /** The trip's media (TripMedia rows or backend items). */
    public final MutableLiveData mediaList;
    /** Boolean: a media action is running. */
    public final MutableLiveData mediaLoadState;
    /** Event(DialogState): a media action failed. */
    public final MutableLiveData mediaLoadError;
    /** Event(Boolean): TRUE when Strava needs the user's authorisation first. */
    public final MutableLiveData stravaAuthState;
    /** Event(Boolean): TRUE once the trip is deleted. */
    public final MutableLiveData tripDeleted;
    /** Event(Boolean): TRUE once the trip is uploaded to the app's cloud. */
    public final MutableLiveData uploadSuccess;
    /** Event(ChartTriple(row id, name, track point count)): open the share screen. */
    public final MutableLiveData shareEvent;
    /** Event(Boolean): TRUE once the trip is uploaded to Strava. */
    public final MutableLiveData stravaUploadSuccess;
    /** Event(String): a message about a change of the trip; the trip lists reload later. */
    public final MutableLiveData tripMessage;
    /** Event(Boolean): TRUE once the GPX file is written. */
    public final MutableLiveData exportSuccess;
    /** List of TripLap for the chosen lap distance. */
    public final MutableLiveData laps;
    /** Event(Boolean): TRUE while laps are computed. */
    public final MutableLiveData loadingEvents;
    /** Pair(List elevation entries, List speed entries) of the analysis charts. */
    public final MutableLiveData graphData;
    /** Event(Boolean): TRUE once the original speeds are restored. */
    public final MutableLiveData speedRestored;
    /** Event(Boolean): TRUE when the trip changed so that trip lists must reload. */
    public final MutableLiveData tripsChanged;
    /** Event(Integer string resource): a message to show. */
    public final MutableLiveData messageEvent;
    /** NormalizeState of the speed normalisation. */
    public final MutableLiveData normalizeState;
    public final ObserverDispatcher sessionObserver;

    public TripDetailViewModel(Context context,
                               TrackingManager preferences,
                               MapTrackingController settingsStore,
                               StravaRepository sessionStore,
                               DriveServiceBuilder eventBus,
                               NetworkServiceFactory networkMonitor,
                               CalculationDeps ioDispatcher,
                               DispatchHolder callbackFactory,
                               RemoteTripDeleter defaultDispatcher,
                               DriveServiceBuilder featureFlags,
                               TripMediaSource mediaSource,
                               TripSyncManager tripDataSource,
                               TripMediaSource photoSource,
                               TripFileExporter mainScope,
                               TripLinkDependencies ioScope,
                               TripLinkRemover appConfig,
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
        this.settings = settingsStore;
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
        this.startExportEvent = new MutableLiveData();
        this.exportProgress = new MutableLiveData();
        this.exportError = new MutableLiveData();
        this.currentTrip = new MutableLiveData();
        this.tripTitle = new MutableLiveData();
        this.uploadStatus = new MutableLiveData();
        this.mediaList = new MutableLiveData();
        this.mediaLoadState = new MutableLiveData();
        this.mediaLoadError = new MutableLiveData();
        this.stravaAuthState = new MutableLiveData();
        this.tripDeleted = new MutableLiveData();
        this.uploadSuccess = new MutableLiveData();
        this.shareEvent = new MutableLiveData();
        this.stravaUploadSuccess = new MutableLiveData();
        this.tripMessage = new MutableLiveData();
        this.exportSuccess = new MutableLiveData();
        this.laps = new MutableLiveData();
        this.loadingEvents = new MutableLiveData();
        this.graphData = new MutableLiveData();
        this.speedRestored = new MutableLiveData();
        this.tripsChanged = new MutableLiveData();
        this.messageEvent = new MutableLiveData();
        this.normalizeState = new MutableLiveData();
        // Kept in a field so onCleared passes the same instance to removeObserver.
        this.sessionObserver = new ObserverDispatcher(5, this);
        // Eight tasks, indexes 0 to 7, are launched in this view model's scope at construction.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TripDetailTask(this, null, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TripDetailTask(this, null, 1));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TripDetailTask(this, null, 2));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TripDetailTask(this, null, 3));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TripDetailTask(this, null, 4));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TripDetailTask(this, null, 5));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TripDetailTask(this, null, 6));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TripDetailTask(this, null, 7));
    }

    @Override
    public final void onCleared() {
        // A null session means nothing was attached, so there is nothing to detach.
        LiveData recordingSession = this.recordingSession;
        if (recordingSession != null) {
            recordingSession.removeObserver(this.sessionObserver);
        }
    }

    public final void startExport() {
        MutableLiveData liveData = this.startExportEvent;
        // The start signal is set before the background work launches, so observers see it first.
        liveData.setValue(true);

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TripDetailTask(this, null, 9));
    }

    public final void exportToStrava() {
        // The network check comes first; offline, no progress is shown and no task starts.
        if (!this.networkMonitor.isNetworkAvailable()) {
            StringResource title = new StringResource(R.string.error_offline_title, new Object[0]);
            StringResource message = new StringResource(R.string.error_offline_message_strava, new Object[0]);
            Event errorEvent = new Event(new DialogState(null, title, message, 1));
            this.exportError.postValue(errorEvent);
        } else {
            MutableLiveData progress = this.exportProgress;
            ResultEvent p = new ResultEvent(new StringResource(R.string.progress_exporting_strava, new Object[0]));
            progress.setValue(p);
            // Progress is shown before task 8 is launched.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TripDetailTask(this, null, 8));
        }
    }

    /**
     * Loads the analysis charts' data (graphData) from the track file: distanceKm is the trip's
     * distance, units the unit system of the values and widthPx the chart width, which bounds the
     * number of points. units must not be null; the other arguments go to the task unchanged.
     */
    public final void uploadActivity(String trackFileName, double distanceKm, UnitSystem units, int widthPx) {
        units.getClass();
        Boolean started = true;
        Event startedEvent = new Event(started);
        // Observers get the started event before the loading coroutine begins.
        this.uploadStatus.setValue(startedEvent);

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new UploadActivityTask(this, trackFileName, distanceKm, units, widthPx, null));
    }

    // Trips not yet on the server read their media locally; synced trips ask the server
    public final void loadTripMedia() {
        TripRecord trip = (TripRecord) this.currentTrip.getValue();
        // With no trip loaded nothing is published, not even a loading state.
        if (trip == null) {
            return;
        }
        TripMediaSource source = this.mediaSource;
        TripMediaDeleter deleter = source.deleter;

        MutableStateFlow liveData = source.liveData;
        LoadingResult requestLoading = new LoadingResult();
        liveData.getClass();
        // Loading is published before a source is chosen.
        liveData.setValue(requestLoading);
        long serverId = trip.getServerId();
        Object emptyMedia = EmptyList.INSTANCE;
        // A server id of 0 or less marks a trip that exists only locally.
        if (serverId <= 0L) {
            long rowId = trip.rowId;
            AppContainer container = (AppContainer) deleter.dataSource;
            SQLiteDatabase database = container.database;
            database.getClass();
            TripDao dao = new TripTagDao("TRIP_MEDIA", database, 5);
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
            liveData.setValue(new SuccessResult(result));
            return;
        }
        // Server trips are fetched remotely only while sync is enabled.
        if (source.account.isSyncEnabled() && trip.getServerId() > 0L) {
            long key = trip.getServerId();
            GenericAdapter adapter = new GenericAdapter(20, source);
            if (key <= 0L) {
                ErrorResponse error = new ErrorResponse(0);
                error.markFailed();
                error.setMessage("Valid trip id is required!");
                adapter.showError(error);
            }
            GsonHolder executor = ((AppContainer) deleter.serviceContainer).getSingletonPrefs();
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
        liveData.setValue(new SuccessResult(emptyMedia));
    }

    public final void addMedia(Uri uri) {
        uri.getClass();
        TripRecord trip = (TripRecord) this.currentTrip.getValue();
        if (trip == null) {
            return;
        }
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        TripSyncManager helperClass = this.tripDataSource;
        MutableStateFlow liveData = (MutableStateFlow) helperClass.fifth;
        // A synced trip uploads the new media in the background after showing loading. Any other
        // trip stores it locally right away.
        if (((DriveServiceBuilder) helperClass.third).isSyncEnabled() && trip.getServerId() > 0L) {
            LoadingResult requestLoading = new LoadingResult();
            liveData.getClass();
            liveData.setValue(requestLoading);
            Closeables.runInBackground(new DispatchRunnable(uri, 0, helperClass));
        } else {
            TripMediaDeleter deleter = (TripMediaDeleter) helperClass.fourth;
            TripMedia model = new TripMedia(0);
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
                liveData.setValue(success);
            } else {
                Object[] v = new Object[0];
                StringResource stringResource = new StringResource(R.string.something_went_wrong_message, v);
                FailureResult failure = new FailureResult(stringResource);
                liveData.getClass();
                liveData.setValue(failure);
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

    /** Same as getCurrentTripTitle. */
    public final String getTripTitle() {
        return getCurrentTripTitle();
    }

    /** Writes the loaded trip as a GPX document to the uri picked by the user (task 10). */
    public final void exportGpx(Uri uri) {
        uri.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TripDetailTask(this, uri, 10, null));
    }

    /** Deletes the loaded trip (task 11); tripDeleted reports TRUE when it is gone. */
    public final void deleteTrip() {
        if (this.currentTrip.getValue() == null) {
            return;
        }
        this.exportProgress.setValue(new ResultEvent(new StringResource(R.string.progress_deleting_trip, new Object[0])));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TripDetailTask(this, null, 11));
    }

    /** Smooths the loaded trip's GPS speed spikes (NormalizeTripSpeed), keeping the original speeds. */
    public final void normalizeSpeed() {
        TripRecord trip = (TripRecord) this.currentTrip.getValue();
        if (trip == null) {
            return;
        }
        this.exportProgress.setValue(new ResultEvent(new StringResource(R.string.progress_normalizing_speed, new Object[0])));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NormalizeTripSpeed(this, trip));
    }

    /** Puts the loaded trip's original speeds back from its speed backup (task 12). */
    public final void restoreSpeed() {
        if (this.currentTrip.getValue() == null) {
            return;
        }
        this.exportProgress.setValue(new ResultEvent(new StringResource(R.string.progress_restoring_speed, new Object[0])));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TripDetailTask(this, null, 12));
    }

    /** The loaded trip changed here (tags, notes): loads it again and lets the trip lists reload. */
    public final void notifyTripChanged() {
        this.tripsChanged.setValue(new Event(Boolean.TRUE));
        startExport();
    }

    /** Deletes the loaded trip's share link on the backend and on the trip (task 13). */
    public final void deleteLink() {
        TripRecord trip = (TripRecord) this.currentTrip.getValue();
        if (trip == null || !trip.hasLink()) {
            return;
        }
        this.exportProgress.setValue(new ResultEvent(new StringResource(R.string.progress_deleting_link, new Object[0])));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TripDetailTask(this, null, 13));
    }
}
