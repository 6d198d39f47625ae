/*
 * Routes backend JSON responses to the right UI state or callback, with the handling chosen by an
 * integer kind fixed at construction and two untyped slots holding the objects that kind needs.
 * onResponse switches on kind to handle Strava deauthorization, trip media deletion (which also
 * removes the local TRIP_MEDIA row), loading a trip's media list, deleting a trip on the server,
 * and, by default, recording an uploaded trip's server id. Successes go into MutableStateFlows as
 * SuccessResult. Failures become ErrorResponse objects, parsed with Gson from the error body or
 * defaulting to "Something went wrong!". Static helpers make a .bak copy of a file and derive a
 * speed file name, and runWhenStorageAvailable checks cache space before running speed
 * normalization on the IO dispatcher.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.JsonElement;
import com.sylevel.vmfit.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;


import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.google.gson.reflect.TypeToken;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Holder whose behavior is selected by {@link #kind}; {@link #primary} and
 * {@link #secondary} hold the state used by that kind.
 */
public final class DispatchHolder
        implements RequestCallback {

    /**
     * Fixed once set; onResponse uses it to pick its branch, and every kind other than 4, 10, 11
     * and 12 falls into the default branch.
     */
    public final int kind;
    /**
     * Roles by kind, as the casts read them: 2 holds TrackingManager and AppFiles, 4 a
     * DeauthorizeCallback, 10 a DeleteMediaRequest and GsonHolder, 11 a GsonHolder and
     * GenericAdapter, 12 a TripDeleteCallback and GsonHolder, 14 an AppContainer and a state flow,
     * and the default branch a TimedSnapshot and GsonHolder.
     */
    public Object primary;
    public Object secondary;

    public DispatchHolder(AppContainer appContainer) {
        kind = 14;
        // getClass() works as a null check here, so a null argument throws NullPointerException at
        // construction rather than later in a handler.
        appContainer.getClass();
        primary = appContainer;
        // The state of the upload to the app's cloud (an ExportState), idle at first.
        secondary = StateFlowKt.MutableStateFlow(NoOpDispatcher.INSTANCE);
    }

    public DispatchHolder(TrackingManager trackingManager, AppFiles appFiles) {
        kind = 2;
        trackingManager.getClass();
        primary = trackingManager;
        secondary = appFiles;
    }

    /**
     * Stores both objects in the order given. Their types must match what onResponse casts for
     * kind i, or the cast fails when a response arrives.
     */
    public DispatchHolder(Object obj, int i, Object obj2, boolean z) {
        kind = i;
        primary = obj;
        secondary = obj2;
    }

    /**
     * The same as (primary, kind, secondary, z), with the kind first: the backend response kinds
     * 11 (media list: GsonHolder, GenericAdapter) and 13 (trip upload: TimedSnapshot, GsonHolder).
     */
    public DispatchHolder(int kind, Object primary, Object secondary, boolean z) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The argument order is reversed here: the first argument becomes secondary and the third
     * becomes primary.
     */
    public DispatchHolder(Object object, int kind, Object secondary) {
        this.kind = kind;
        this.secondary = object;
        this.primary = secondary;
    }

    /**
     * The Gson holder goes into secondary because the error paths of onResponse cast secondary to
     * GsonHolder to parse error bodies.
     */
    public DispatchHolder(Object obj, GsonHolder gsonHolder, DriveServiceBuilder apiClient, int kind) {
        this.kind = kind;
        primary = obj;
        secondary = gsonHolder;
    }

    /**
     * Copies the file next to itself, overwriting any existing copy (overwrite flag true,
     * 16384-byte buffer), and returns the copy. A file with no parent directory raises
     * TracksFolderNotFound before anything is copied.
     */
    public static File createBackup(DispatchHolder dispatchHolder, File file) throws IOException, StorageException {
        dispatchHolder.getClass();
        String parent = file.getParent();
        if (parent == null) {
            throw new StorageException(TrackErrorType.TracksFolderNotFound);
        } else {
            File file2 = new File(parent,
                                  StringUtils.withSuffix(file.getName(),
                                                         ".bak"));
            FilesKt.copyTo(file,
                           file2,
                           true,
                           16384);
            return file2;
        }
    }

    public static String speedNameOf(File file) {
        String name = file.getName();
        name.getClass();
        // Drops the extension after the last dot, then the first 11 characters. For example,
        // "ABCDEFGHIJKxyz.csv" becomes "ABCDEFGHIJKxyz", then "xyz", and the result is
        // "speed_xyz". A base name shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        int iIndexOfFrom = name.lastIndexOf(".");
        return "speed_".concat((iIndexOfFrom != -1 ? name.substring(0, iIndexOfFrom) : name).substring(11));
    }

    @Override
    public void onResponse(JsonResponse response) {
        JsonElement element;
        switch (kind) {
            case 4:
                // Strava's answer to the deauthorize (TaskDispatchRunnable case 8): a 2xx means the
                // grant is revoked; an error status carries Strava's {"message": ...} when it has one.
                DeauthorizeCallback deauthorizeCallback = (DeauthorizeCallback) primary;
                if (response.isSuccessful()) {
                    deauthorizeCallback.deliver(new StravaResult(null, null, response.getBody(), 3));
                    return;
                }
                element = response.getBody();
                String stravaMessage = null;
                if (element != null && element.isJsonObject() && element.getAsJsonObject().has("message")) {
                    stravaMessage = element.getAsJsonObject().get("message").getAsString();
                }
                deauthorizeCallback.deliver(new StravaResult(StravaError.API_ERROR, stravaMessage, null, 4));
                return;
            case 10:
                // On HTTP success, the server copy is gone, and the matching local row is deleted
                // before the result is published. On failure, the request object gets the error.
                DeleteMediaRequest deleteMediaRequest = (DeleteMediaRequest) primary;
                response.getClass();
                if (response.isSuccessful()) {
                    TripMediaSource mediaDeleteContext = (TripMediaSource) deleteMediaRequest.context;
                    TripMediaDeleter tripMediaDeleter = mediaDeleteContext.deleter;
                    MutableStateFlow resultState = mediaDeleteContext.liveData;
                    long mediaId = deleteMediaRequest.mediaId;
                    if (mediaId > 0) {
                        AppContainer appContainer = (AppContainer) tripMediaDeleter.dataSource;
                        SQLiteDatabase sQLiteDatabase = appContainer.database;
                        sQLiteDatabase.getClass();
                        if (mediaId > 0) {
                            String[] strArr = {
                                    String.valueOf(mediaId)
                            };
                            // The delete commits only when at least one row matched. With no
                            // match, the transaction ends without being marked successful, so
                            // SQLite rolls it back.
                            sQLiteDatabase.beginTransaction();
                            int iDelete = sQLiteDatabase.delete("TRIP_MEDIA",
                                                               "server_id = ?",
                                                               strArr);
                            if (iDelete > 0) {
                                if (sQLiteDatabase.inTransaction()) {
                                    sQLiteDatabase.setTransactionSuccessful();
                                    sQLiteDatabase.endTransaction();
                                }
                            } else if (sQLiteDatabase.inTransaction()) {
                                sQLiteDatabase.endTransaction();
                            }
                            if (iDelete > 0) {
                                SuccessResult successResult =
                                        new SuccessResult(Boolean.TRUE);
                                resultState.getClass();
                                resultState.setValue(successResult);
                                // This break leaves the switch and ends the method. Without it,
                                // execution would fall through and overwrite the success with the
                                // failure below.
                                break;
                            }
                        }
                    }
                    // Reached when mediaId is 0 or negative, or when no local row had that
                    // server_id. The server call succeeded, but observers still see a failure.
                    FailureResult failureResult =
                            new FailureResult(new StringResource(R.string.something_went_wrong_message, new Object[0]));
                    resultState.getClass();
                    resultState.setValue(failureResult);
                } else {
                    // A default error is built first and replaced only when AppUtils.extractError
                    // finds an error element in the response.
                    ErrorResponse errorResponse = new ErrorResponse(0);
                    errorResponse.markFailed();
                    errorResponse.setMessage(
                            "Something went wrong!");
                    JsonElement element2 = AppUtils.extractError(
                            response);
                    if (element2 != null) {
                        GsonHolder gsonHolder = (GsonHolder) secondary;
                        errorResponse = (ErrorResponse) gsonHolder.fromJsonTree(
                                element2,
                                ErrorResponse.class);
                    }
                    deleteMediaRequest.fail((ErrorResponse) errorResponse);
                    return;
                }
                return;
            case 11:
                GenericAdapter genericAdapter = (GenericAdapter) secondary;
                GsonHolder gsonHolder2 = (GsonHolder) primary;

                response.getClass();
                if (response.isSuccessful()) {
                    element = response.getBody();
                    if (element != null) {
                        // The parameterized TypeToken keeps the element type, so Gson builds
                        // TripMedia objects instead of generic maps for the erased List.
                        Type listType = TypeToken.getParameterized(List.class, TripMedia.class).getType();
                        listType.getClass();
                        List list =
                                (List) gsonHolder2.gson.fromJson(
                                        element,
                                        listType);
                        list.getClass();
                        MutableStateFlow listState = ((TripMediaSource) genericAdapter.target).liveData;
                        SuccessResult successResult1 =
                                new SuccessResult(list);
                        listState.getClass();
                        listState.setValue(successResult1);
                        return;
                    }
                    // With an empty body, only a warning is logged, and the media list flow keeps
                    // its previous value.
                    Log.w("DispatchHolder", "No data returned for getMediaForTrip()");

                } else {
                    ErrorResponse errorResponse2 = new ErrorResponse(0);
                    errorResponse2.markFailed();
                    errorResponse2.setMessage(
                            "Something went wrong!");
                    JsonElement element5 = AppUtils.extractError(
                            response);
                    if (element5 != null) {
                        errorResponse2 = (ErrorResponse) gsonHolder2.fromJsonTree(
                                element5,
                                ErrorResponse.class);
                    }
                    genericAdapter.showError(
                            (ErrorResponse) errorResponse2);
                }
                return;
            case 12:
                TripDeleteCallback activityNamer =
                        (TripDeleteCallback) primary;
                response.getClass();
                if (response.isSuccessful()) {
                    // After the server deletion, the local trip (by rowId) is queued for upload
                    // again and its server id is reset to 0, then TRUE is published to the
                    // deleter's flow.
                    RemoteTripDeleter auth = activityNamer.auth;
                    ((TrackingManager) auth.store).queueTripUpload(((TripRecord) activityNamer.trip).rowId);
                    ((TrackingManager) auth.store).setServerId(((TripRecord) activityNamer.trip).rowId, 0L);
                    MutableStateFlow tripState =
                            (MutableStateFlow) auth.liveData;
                    SuccessResult obj5 = new SuccessResult(Boolean.TRUE);
                    tripState.getClass();
                    tripState.setValue(obj5);
                    return;
                }
                JsonElement elem = AppUtils.extractError(
                        response);
                ErrorResponse errorResponse3;
                // Here the default error is built only when no error element was extracted, which
                // gives the same result as cases 10 and 11.
                if (elem != null) {
                    errorResponse3 = (ErrorResponse) ((GsonHolder) secondary).fromJsonTree(elem,
                                                                                              ErrorResponse.class);
                } else {
                    errorResponse3 = new ErrorResponse(0);
                    errorResponse3.markFailed();
                    errorResponse3.setMessage(
                            "Something went wrong!");
                }
                activityNamer.showError(errorResponse3);
                return;
            default:
                // Used by kind 13 trip uploads and by any unlisted kind, so primary must be a
                // TimedSnapshot and secondary a GsonHolder, or the casts below fail.
                TimedSnapshot timedSnapshot = (TimedSnapshot) primary;
                Wrapper wrapper = timedSnapshot.options;
                response.getClass();
                // Passes start and end to setServerId in the same argument order case 12 uses for
                // (rowId, server id), then marks the kind-14 holder's export state as succeeded
                // when a wrapper is attached.
                if (response.isSuccessful()) {
                    ((TrackingManager) timedSnapshot.source.fifth).setServerId(
                            timedSnapshot.start,
                            timedSnapshot.end);
                    if (wrapper != null) {
                        // The wrapper's target must be a DispatchHolder whose secondary is a
                        // MutableStateFlow (its ExportState).
                        DispatchHolder dispatchHolder = (DispatchHolder) wrapper.target;
                        MutableStateFlow holderState = (MutableStateFlow) dispatchHolder.secondary;
                        SuccessResult obj6 = new SuccessResult(Boolean.TRUE);
                        holderState.getClass();
                        holderState.setValue(obj6);
                        return;
                    }
                    return;
                }
                // The error is parsed from the body when present. The getClass() call makes a null
                // parse result throw NullPointerException.
                element = AppUtils.extractError(response);
                ErrorResponse errorResponse4;
                if (element != null) {
                    errorResponse4 = (ErrorResponse) ((GsonHolder) secondary).fromJsonTree(element,
                                                                                              ErrorResponse.class);
                    errorResponse4.getClass();
                } else {
                    errorResponse4 = new ErrorResponse(0);
                    errorResponse4.markFailed();
                    errorResponse4.setMessage(
                            "Something went wrong!");
                }
                // With no wrapper, the built error is dropped and no state changes.
                if (wrapper != null) {
                    wrapper.showError((ErrorResponse) errorResponse4);
                }
        }
    }

    /**
     * Only valid on a kind-2 holder, whose secondary is AppFiles. The value j is handed to
     * SpeedNormalizeBlock, which runs on the IO dispatcher through withContext and resumes the
     * caller's continuation.
     */
    public Object runWhenStorageAvailable(long j, Continuation continuation) {
        try {
            if (((AppFiles) secondary).isCacheLow()) {
                throw new StorageException(TrackErrorType.LowStorage);
            } else {
                return BuildersKt.withContext(
                        Dispatchers.getIO(),
                        new SpeedNormalizeBlock(this, j, null),
                        continuation);
            }
        } catch (Throwable thrown) {
            // The LowStorage exception thrown inside the try also ends up here, so checked
            // exceptions reach the caller through sneakyThrow without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so the original throwable propagates unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
