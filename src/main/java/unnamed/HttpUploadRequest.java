/*
 * Handles the server's reply to a trip upload. A successful body is parsed into an UploadResponse.
 * If the trip has no track file, the server trip id is recorded and success is published to the
 * listener. Otherwise the track file is posted to "upload_track_file", with a TimedSnapshot as the
 * follow-up callback. Failures reach the listener through showError, either parsed from the error
 * JSON or as a generic message. The constructor stores its collaborators in Object-typed fields,
 * and onResponse casts them back.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import quanovex.biz.gpstrack.db.types.TripRecord;

public final class HttpUploadRequest implements RequestCallback {
    // Library roles R8 merged into this class (google-http-client's NetHttpRequest: addRequestHeader,
    // openConnection; Play services measurement: the health monitor and the upload batcher) use
    // types no served library has publicly, and nothing in the app builds them: their lines are in
    // HttpUploadRequestLibraryRoles.java (excluded from the build).

    // Public Methods

    @Override
    public void onResponse(JsonResponse response) {
        // The casts reverse the constructor's mapping: handle is the sync manager, contentType the
        // trip, contentEncoding the Gson holder and body the optional listener.
        TripSyncManager tripSync = (TripSyncManager) handle;
        TripRecord trip = (TripRecord) contentType;
        GsonHolder gsonHolder = (GsonHolder) contentEncoding;
        Wrapper listener = (Wrapper) body;

        // Serves as a null check, so a null response fails here with a NullPointerException.
        response.getClass();
        if (response.isSuccessful()) {
            JsonElement jsonElement = response.getBody();
            // A successful response without a body only logs an error, and the listener is never
            // told.
            if (jsonElement != null) {
                UploadResponse result = (UploadResponse) gsonHolder.fromJsonTree(
                    jsonElement, UploadResponse.class
                );

                String trackFileName = trip.getTrackFileName();
                // With no track file there is nothing more to send, so the upload finishes after
                // the trip row is linked to its server id.
                if (trackFileName == null || trackFileName.length() == 0) {
                    Number tripId = result.getTripId();
                    // contentLength holds the local trip id from the constructor; the tracking
                    // manager maps it to the server's id, when the server returned one.
                    if (tripId != null) {
                        ((TrackingManager) tripSync.fifth).setServerId(contentLength, tripId.longValue());
                    }
                    if (listener != null) {
                        // The listener's target is a DispatchHolder whose secondary field is the
                        // MutableStateFlow observed for the result; setting SuccessResult(true)
                        // signals completion.
                        MutableStateFlow liveData = (MutableStateFlow) ((DispatchHolder) listener.target).secondary;
                        SuccessResult sr = new SuccessResult(Boolean.TRUE);
                        liveData.getClass();
                        liveData.setValue(sr);
                    }
                } else {
                    // Upload trip file
                    Number tripId = result.getTripId();
                    // If the server returned no trip id here, the method ends silently and the
                    // listener receives neither success nor error.
                    if (tripId != null) {
                        long id = tripId.longValue();

                        String fileName = trip.getTrackFileName();
                        fileName.getClass();

                        // The callback carries the sync manager, the local id, the server id, the
                        // listener and the parsed result, and is used once the file upload
                        // answers.
                        TimedSnapshot taskCallback = new TimedSnapshot(tripSync, contentLength, id, listener, result);
                        // A non-positive server id skips the upload and reports failure.
                        if (id > 0 && fileName.length() != 0) {
                            // The track file name is resolved to a full path under the app's files
                            // before the existence check.
                            File file = new File(TripFileUtils.tripFilePath((AppFiles) tripSync.third, fileName, false));
                            if (file.exists()) {
                                GsonHolder gson = ((AppContainer) tripSync.second).getSingletonPrefs();

                                Map<String, String> query = new HashMap<>();
                                // The server id goes in the query, so a server id of 42 sends
                                // trip_id=42.
                                query.put("trip_id", String.valueOf(id));

                                DriveServiceBuilder driveService = (DriveServiceBuilder) tripSync.first;
                                // The file is sent as a single part named "file".
                                List data = java.util.Collections.singletonList(new Pair2("file", file));
                                DispatchHolder dispatcher = new DispatchHolder(taskCallback, 13, gson, false);
                                driveService.request(HttpMethod.POST, "upload_track_file", data, query, dispatcher);
                                // Returning here skips the failure reporting below; the outcome is
                                // delivered later through the callback.
                                return;
                            }
                            // Invalid track file
                            ErrorResponse error = new ErrorResponse(0);
                            // A track file missing on disk becomes a failed ErrorResponse with a
                            // fixed message.
                            error.markFailed();
                            error.setMessage("Invalid track file!");
                            if (listener != null) {
                                listener.showError(error);
                            }
                        } else {
                            // Invalid trip id
                            ErrorResponse error = new ErrorResponse(0);
                            // A non-positive id ends with the same message as a missing file.
                            error.markFailed();
                            error.setMessage("Invalid track file!");
                            if (listener != null) {
                                listener.showError(error);
                            }
                        }
                    }
                }
            } else {
                Logger2.error("uploadTrip(): Expecting valid server response!");
            }
        } else {
            // Error response
            JsonElement error = AppUtils.extractError(response);
            // The error JSON, when present, is parsed into the server's ErrorResponse; otherwise
            // the listener gets a generic failure.
            if (error != null) {
                if (listener != null) {
                    // Parsing happens only when a listener exists, so without one the error is
                    // dropped.
                    ErrorResponse errorResult = (ErrorResponse) gsonHolder.fromJsonTree(error, ErrorResponse.class);
                    listener.showError(errorResult);
                }
            } else {
                if (listener != null) {
                    ErrorResponse errorResult = new ErrorResponse(0);
                    errorResult.markFailed();
                    errorResult.setMessage("Something went wrong!");
                    listener.showError(errorResult);
                }
            }
        }
    }
















    // Constructors


    public HttpUploadRequest(
        GsonHolder gson,
        TripRecord trip,
        Wrapper listener,
        TripSyncManager tripSync,
        long tripId
    ) {
        // Each argument is stored under an unrelated field name; onResponse depends on this exact
        // mapping.
        this.contentEncoding = gson;
        this.contentType = trip;
        this.body = listener;
        this.handle = tripSync;
        this.contentLength = tripId;
    }

    // Fields
    public final Object handle;
    /**
     * Carries the local trip id, not a length.
     */
    public long contentLength;
    public Object contentType;
    public Object contentEncoding;
    public Object body;
}
