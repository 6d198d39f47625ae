package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sylevel.vmfit.R;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * The coroutine bodies of TripDetailViewModel, picked by kind (launch them with
 * BuildersKt.launch). Kinds 0 to 7 run for the view model's lifetime: each collects the state
 * flow of one of the screen's actions into StravaExportAction of the same kind, which turns the
 * states into the view model's LiveData:
 * 0 the pending Strava authorisation code (settings), 1 the elevation correction, 2 the upload to
 * the app's cloud, 3 the GPX export, 4 adding media, 5 deleting media, 6 the media list, 7 the
 * trip repository's trip updates.
 * The others are one-shot jobs, launched on the IO dispatcher and posting their outcome:
 * 8 upload to Strava, 9 load the trip, 10 export GPX to a picked document, 11 delete the trip,
 * 12 restore the original speeds, 13 delete the trip's share link.
 */
public final class TripDetailTask implements Function2 {
    public final TripDetailViewModel viewModel;
    public final Continuation completion;
    public final int kind;
    /** Kind 10: the picked document. */
    public final Uri uri;

    public TripDetailTask(TripDetailViewModel viewModel, Continuation completion, int kind) {
        this.viewModel = viewModel;
        this.completion = completion;
        this.kind = kind;
        this.uri = null;
    }

    public TripDetailTask(TripDetailViewModel viewModel, Uri uri, int kind, Continuation completion) {
        this.viewModel = viewModel;
        this.completion = completion;
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        TripDetailViewModel vm = this.viewModel;
        switch (this.kind) {
            case 0:
                return collect(vm.settings.fifth, 0, continuation);
            case 1:
                return collect(vm.ioDispatcher.liveData, 1, continuation);
            case 2:
                return collect(vm.callbackFactory.secondary, 2, continuation);
            case 3:
                return collect(vm.gpxExportState, 3, continuation);
            case 4:
                return collect(vm.tripDataSource.fifth, 4, continuation);
            case 5:
                return collect(vm.photoSource.liveData, 5, continuation);
            case 6:
                return collect(vm.mediaSource.liveData, 6, continuation);
            case 7:
                return collect(vm.preferences.tripUpdates, 7, continuation);
            case 8:
                uploadToStrava(vm, scope, continuation);
                return Unit.INSTANCE;
            case 9:
                loadTrip(vm);
                return Unit.INSTANCE;
            case 10:
                exportGpx(vm, this.uri, scope, continuation);
                return Unit.INSTANCE;
            case 11:
                deleteTrip(vm);
                return Unit.INSTANCE;
            case 12:
                restoreSpeed(vm, scope, continuation);
                return Unit.INSTANCE;
            case 13:
                deleteLink(vm);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown TripDetailTask kind " + this.kind);
        }
    }

    /** Collects the flow into StravaExportAction(vm, kind); suspends for as long as the view model lives. */
    public final Object collect(Object flow, int kind, Continuation continuation) {
        return ((Flow) flow).collect(new StravaExportAction(this.viewModel, kind), continuation);
    }

    public static DialogState errorDialog(StringResource message) {
        return new DialogState(null, new StringResource(R.string.something_went_wrong_title, new Object[0]),
                message != null ? message : new StringResource(R.string.something_went_wrong_message, new Object[0]), 1);
    }

    /** Reads the trip with the view model's id and publishes it; registers the speed normaliser observer once. */
    public static void loadTrip(TripDetailViewModel vm) {
        TripRecord trip = vm.preferences.getTripById(vm.tripId);
        if (trip != null) {
            vm.currentTrip.postValue(trip);
        } else {
            vm.exportError.postValue(new Event(errorDialog(null)));
        }
        vm.startExportEvent.postValue(Boolean.FALSE);
        if (trip != null && vm.recordingSession == null) {
            // The WorkManager LiveData is observed forever on the main thread.
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), Dispatchers.getMain(), CoroutineStart.DEFAULT, new SpeedNormalizerJob(vm, null, 1));
        }
    }

    /**
     * Writes the trip as GPX to the uri with GpxExportCoroutine, using the view model's export
     * parameters. Returns the file name, or null when the export failed.
     */
    public static String writeGpx(TripDetailViewModel vm, Uri uri, long tripRowId, CoroutineScope scope, Continuation continuation) {
        Object name = ((Function2) new GpxExportCoroutine(uri, vm.mainScope, tripRowId, null)).invoke(scope, continuation);
        return name instanceof String ? (String) name : null;
    }

    public static void exportGpx(TripDetailViewModel vm, Uri uri, CoroutineScope scope, Continuation continuation) {
        MutableStateFlow state = vm.gpxExportState;
        TripRecord trip = (TripRecord) vm.currentTrip.getValue();
        if (trip == null) {
            return;
        }
        state.setValue(new LoadingResult());
        String name;
        try {
            name = writeGpx(vm, uri, trip.rowId, scope, continuation);
        } catch (Exception e) {
            name = null;
        }
        state.setValue(name != null ? new SuccessResult(name)
                : new FailureResult(new StringResource(R.string.gpx_export_failed_message, new Object[0])));
    }

    /**
     * Uploads the trip to Strava as a GPX file. Without a usable token the screen is asked to
     * start Strava's authorisation; the upload runs again when the code arrives (kind 0).
     */
    public static void uploadToStrava(TripDetailViewModel vm, CoroutineScope scope, Continuation continuation) {
        TripRecord trip = (TripRecord) vm.currentTrip.getValue();
        if (trip == null) {
            vm.exportProgress.postValue(null);
            return;
        }
        ExportState result;
        File gpxFile = null;
        try {
            if (!vm.sessionStore.hasToken()) {
                result = NoOpDispatcher.INSTANCE;
            } else {
                gpxFile = new File(vm.context.getCacheDir(), "strava_upload_" + trip.rowId + ".gpx");
                String name = writeGpx(vm, Uri.fromFile(gpxFile), trip.rowId, scope, continuation);
                result = name != null ? vm.sessionStore.uploadTrip(trip, gpxFile)
                        : new FailureResult(new StringResource(R.string.strava_upload_failed_message, new Object[]{trip.getName()}));
            }
        } catch (Exception e) {
            result = new FailureResult(new StringResource(R.string.strava_upload_failed_message, new Object[]{trip.getName()}));
        } finally {
            if (gpxFile != null) {
                gpxFile.delete();
            }
        }
        vm.exportProgress.postValue(null);
        if (result instanceof SuccessResult) {
            vm.stravaUploadSuccess.postValue(new Event(Boolean.TRUE));
        } else if (result instanceof FailureResult) {
            Object message = ((FailureResult) result).value;
            vm.exportError.postValue(new Event(errorDialog(message instanceof StringResource ? (StringResource) message : null)));
        } else {
            vm.stravaAuthState.postValue(new Event(Boolean.TRUE));
        }
    }

    /**
     * Deletes the trip: its row, track and speed files and media rows, leaving a tombstone for the
     * sync when the trip has a sync id; a trip stored on the backend is deleted there too.
     */
    public static void deleteTrip(TripDetailViewModel vm) {
        TripRecord trip = (TripRecord) vm.currentTrip.getValue();
        boolean deleted = false;
        if (trip != null && vm.preferences.deleteTrip(trip.rowId) > 0) {
            deleted = true;
            String trackFileName = trip.getTrackFileName();
            String speedFileName = "";
            if (trackFileName != null && trackFileName.length() > 11) {
                speedFileName = TripFileUtils.speedFileName(trackFileName);
                TripFileUtils.deleteTripFile(vm.analytics, trackFileName, false);
                TripFileUtils.deleteTripFile(vm.analytics, speedFileName, false);
            }
            SQLiteDatabase database = vm.preferences.container.database;
            database.delete("TRIP_MEDIA", "trip_id = ?", new String[]{String.valueOf(trip.rowId)});
            String syncId = trip.getSyncId();
            if (syncId != null && syncId.length() != 0) {
                ContentValues values = new ContentValues();
                values.put("sync_id", syncId);
                values.put("deleted_at", System.currentTimeMillis());
                values.put("is_send", 0);
                values.put("track_file_name", trackFileName != null ? trackFileName : "");
                values.put("speed_file_name", speedFileName);
                database.insert("trip_tomb_stone", null, values);
            }
            // A trip on the app's backend is deleted there too (its answer: DispatchHolder 12).
            if (trip.getServerId() > 0L && vm.featureFlags.isSyncEnabled()) {
                vm.defaultDispatcher.delete(trip);
            }
        }
        vm.exportProgress.postValue(null);
        if (deleted) {
            vm.tripDeleted.postValue(new Event(Boolean.TRUE));
        } else {
            vm.exportError.postValue(new Event(errorDialog(null)));
        }
    }

    /** Writes the saved original speeds back (SpeedRestorer) and loads the trip again. */
    public static void restoreSpeed(TripDetailViewModel vm, CoroutineScope scope, Continuation continuation) {
        Object restored;
        StringResource failure = null;
        try {
            restored = new SpeedRestorer(vm.uploadCallback, vm.tripId, null).invoke(scope, continuation);
        } catch (Exception e) {
            // SpeedRestorer throws StorageException (declared or not) for a missing trip, track or backup.
            restored = Boolean.FALSE;
            if (e instanceof StorageException) {
                failure = new StringResource(((StorageException) e).error.messageResId, new Object[0]);
            }
        }
        vm.exportProgress.postValue(null);
        if (Boolean.TRUE.equals(restored)) {
            vm.speedRestored.postValue(new Event(Boolean.TRUE));
            vm.startExportEvent.postValue(Boolean.TRUE);
            loadTrip(vm);
        } else {
            vm.exportError.postValue(new Event(errorDialog(failure)));
        }
    }

    /**
     * Deletes the trip's share link on the backend (the app's trip remote, blocking this IO
     * thread until it answers), then clears it on the stored trip and loads the trip again.
     */
    public static void deleteLink(TripDetailViewModel vm) {
        TripRecord trip = (TripRecord) vm.currentTrip.getValue();
        boolean deleted = false;
        if (trip != null) {
            try {
                deleted = vm.appConfig.remove(trip);
            } catch (Exception e) {
                deleted = false;
            }
        }
        vm.exportProgress.postValue(null);
        if (deleted) {
            vm.tripsChanged.postValue(new Event(Boolean.TRUE));
            vm.startExportEvent.postValue(Boolean.TRUE);
            loadTrip(vm);
        } else {
            vm.exportError.postValue(new Event(errorDialog(null)));
        }
    }
}
