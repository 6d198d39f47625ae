/*
 * Background job that checks each pending upload row in the upload-status table (processed = 0)
 * against the remote upload endpoint and settles it. For every row, doWork resolves an
 * UploadResponse: from a missing upload id, a missing or invalid stored token, a network failure,
 * or the parsed JSON reply mapped to an UploadStatus. The ordinal-4 status stores the remote
 * activity id on the trip, posts a success notification and marks the row processed. Ordinal 5
 * ends the run with a retry. Every other status posts a failure notification and marks the row
 * processed. AppContainer.instance must be initialised first.
 */
package quanovex.biz.gpstrack.strava.worker;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.sylevel.vmfit.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import quanovex.biz.gpstrack.MainActivity;
import quanovex.biz.gpstrack.db.types.TripRecord;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.nio.charset.StandardCharsets;

import kotlin.random.Random;
import kotlin.sequences.Sequence;

import unnamed.AndroidCompatHelper;
import unnamed.AppContainer;
import unnamed.ChartUtils;
import unnamed.Closeables;
import unnamed.DriveServiceBuilder;
import unnamed.GsonHolder;
import unnamed.MapTrackingController;
import unnamed.SessionEventTransformer;
import unnamed.StravaToken;
import unnamed.StringUtils;
import unnamed.TrackingManager;
import unnamed.TripTagDao;
import unnamed.UploadTripRecord;
import unnamed.UploadResponse;
import unnamed.UploadStatus;

public final class StravaUploadStatusWorker extends Worker {

    /**
     * Kept for resource strings, the notification manager and the intents built in
     * createOpenTripIntent.
     */
    public final Context context;

    public StravaUploadStatusWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public final Result doWork() {
        AppContainer container = AppContainer.instance;
        if (container != null) {
            // driveBuilder links the pieces used below: its owner is the AppContainer holding the
            // database and JSON helper, and its second holds the preferences with the saved token.
            DriveServiceBuilder driveBuilder = container.getStravaService();

            AppContainer repositoryContainer = AppContainer.instance;
            if (repositoryContainer != null) {
                TrackingManager activeTripRepository = repositoryContainer.tripService;
                SQLiteDatabase database = ((AppContainer) driveBuilder.owner).database;
                // Only rows still flagged processed = 0 are fetched, so rows marked in earlier
                // runs are never polled again.
                ArrayList pendingUploads = new TripTagDao("STRAVA_UPLOAD_STATUS", database, 4).query("processed = 0");

                // With nothing pending the job succeeds without touching the network.
                if (pendingUploads.isEmpty()) {
                    return Result.success();
                } else {
                    Iterator uploadIterator = pendingUploads.iterator();

                    while (uploadIterator.hasNext()) {
                        UploadTripRecord upload = (UploadTripRecord) uploadIterator.next();
                        UploadResponse status;

                        // A zero or negative upload id means there is nothing to look up, so the
                        // row gets NO_ACTIVITY_ID without any request.
                        if (upload.uploadId <= 0L) {
                            status = new UploadResponse();
                            status.setStatus(UploadStatus.NO_ACTIVITY_ID);
                        } else {
                            // The token is stored as a JSON string in preferences. A null or empty
                            // value is treated as UNAUTHORIZED further down, again without a
                            // request.
                            String savedToken = ((SharedPreferences) ((MapTrackingController) driveBuilder.second).seventh)
                                    .getString("com.sylevel.gpstrack.strava.token.data", null);

                            if (savedToken != null && savedToken.length() != 0) {
                                GsonHolder gson = ((AppContainer) driveBuilder.owner).getSingletonPrefs();
                                StravaToken token = (StravaToken) gson.fromJson(StravaToken.class, savedToken);

                                // When isValid reports false, no request is sent and the row
                                // resolves to UNAUTHORIZED.
                                if (!token.isValid()) {
                                    status = new UploadResponse();
                                    status.setStatus(UploadStatus.UNAUTHORIZED);
                                } else {
                                    // The address is the upload URL resource plus a slash,
                                    // combined with the upload id through StringUtils.appendId.
                                    String url = StringUtils.appendId(upload.uploadId, this.context.getString(R.string.strava_upload_url) + "/");

                                    HttpURLConnection connection = null;
                                    try {
                                        URLConnection httpConnection = new URL(url).openConnection();
                                        connection = httpConnection instanceof HttpURLConnection
                                                ? (HttpURLConnection) httpConnection
                                                : null;

                                        // A connection that is not HTTP cannot carry the bearer
                                        // header, so the row resolves to UNKNOWN.
                                        if (connection == null) {
                                            status = new UploadResponse();
                                            status.setStatus(UploadStatus.UNKNOWN);
                                        } else {
                                            connection.setRequestMethod("GET");
                                            // Timeouts are in milliseconds: 10 s to connect, 60 s
                                            // to read.
                                            connection.setConnectTimeout(10000);
                                            connection.setReadTimeout(60000);
                                            connection.setRequestProperty("Authorization", "Bearer " + token.getAccessToken());

                                            // Any code other than 200, such as 401 or 500,
                                            // disconnects and throws. The catch below turns that
                                            // into NETWORK_ERROR.
                                            if (connection.getResponseCode() != 200) {
                                                connection.disconnect();
                                                throw new IOException();
                                            }

                                            InputStream inputStream = connection.getInputStream();
                                            InputStreamReader isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                                            BufferedReader reader = new BufferedReader(isr);
                                            StringBuilder sb = new StringBuilder();

                                            try {
                                                // Lines are joined without separators. That is
                                                // harmless for a JSON body, where newlines are only
                                                // whitespace.
                                                Iterator iterator = ((Sequence) ChartUtils.readLines(reader)).iterator();

                                                while (iterator.hasNext()) {
                                                    String line = (String) iterator.next();
                                                    sb.append(line);
                                                }
                                            } catch (Throwable readError) {
                                                // On a read failure the reader is closed with the
                                                // close error attached as suppressed, then the
                                                // original error is rethrown. An IOException from
                                                // here lands in the NETWORK_ERROR catch below.
                                                Closeables.closeWithSuppressed(reader, readError);
                                                throw readError;
                                            }

                                            reader.close();

                                            connection.disconnect();

                                            // The checks run in order: activity id present gives
                                            // READY, then the processing message gives PROCESSING,
                                            // then an error field gives ERROR, then the deleted
                                            // message gives DELETED, else UNKNOWN. So a reply with
                                            // no activity id, the processing message and an error
                                            // set still yields PROCESSING.
                                            UploadResponse result = (UploadResponse) gson.fromJson(UploadResponse.class, sb.toString());
                                            UploadStatus newStatus;
                                            if (result.getActivityId() != null) {
                                                newStatus = UploadStatus.READY;
                                            } else {
                                                String message = result.getMessage();
                                                if (message != null && message.equals("Your activity is still being processed.")) {
                                                    newStatus = UploadStatus.PROCESSING;
                                                } else if (result.getError() != null) {
                                                    newStatus = UploadStatus.ERROR;
                                                } else {
                                                    String deletedMessage = result.getMessage();
                                                    newStatus = deletedMessage != null
                                                            && deletedMessage.equals("The created activity has been deleted.")
                                                            ? UploadStatus.DELETED : UploadStatus.UNKNOWN;
                                                }
                                            }

                                            result.setStatus(newStatus);
                                            status = result;
                                        }
                                    } catch (MalformedURLException malformed) {
                                        // MalformedURLException is a subclass of IOException, so
                                        // it must be caught first; both cases end as
                                        // NETWORK_ERROR.
                                        status = new UploadResponse();
                                        status.setStatus(UploadStatus.NETWORK_ERROR);
                                    } catch (IOException ioError) {
                                        // The connection is still null if openConnection itself
                                        // threw, so it is only closed when it exists.
                                        if (connection != null) {
                                            connection.disconnect();
                                        }
                                        status = new UploadResponse();
                                        status.setStatus(UploadStatus.NETWORK_ERROR);
                                    }
                                }
                            } else {
                                status = new UploadResponse();
                                status.setStatus(UploadStatus.UNAUTHORIZED);
                            }
                        }

                        UploadStatus uploadStatus = status.status;

                        // Branches on the ordinal of the resolved upload status
                        switch (uploadStatus.ordinal()) {
                            // A missing activity id is stored as 0 on the trip.
                            case 4: {
                                long tripId = upload.tripId;
                                Long activityId = status.getActivityId();
                                long stravaId = activityId != null ? activityId : 0L;
                                activeTripRepository.setStravaId(tripId, stravaId);
                                Context context = this.context;

                                long tripIdForNotification = upload.tripId;
                                // Without notification permission no notification is posted, but
                                // the row is still marked processed below.
                                if (AndroidCompatHelper.hasNotificationPermission(context)) {
                                    AppContainer notificationContainer = AppContainer.instance;

                                    if (notificationContainer == null) {
                                        SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
                                        return null;
                                    }

                                    // If the trip no longer exists, the notification is skipped
                                    // and the row is still marked.
                                    TripRecord trip = notificationContainer.tripService.getTripById(tripIdForNotification);

                                    if (trip != null) {
                                        NotificationManagerCompat nm = NotificationManagerCompat.from(context);
                                        // The channel is created on every notification; creating
                                        // it again with the same id only refreshes the existing
                                        // channel.
                                        NotificationChannel channel = new NotificationChannel("quanovex.biz.gpstrack.notifications.strava.upload",
                                                "VMFit Strava Upload Notifications", 3);
                                        channel.setShowBadge(true);
                                        channel.setLockscreenVisibility(1);
                                        nm.createNotificationChannel(channel);
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "quanovex.biz.gpstrack.notifications.strava.upload");

                                        int iconRes = trip.sport.getImageResIdSmall();
                                        builder.setSmallIcon(iconRes);
                                        builder.setContentTitle(context.getString(R.string.label_great));
                                        builder.setContentText(context.getString(R.string.strava_upload_success_notification_message, trip.getName()));
                                        builder.setChannelId("quanovex.biz.gpstrack.notifications.strava.upload");
                                        builder.setCategory("alarm");
                                        builder.setPriority(1);
                                        builder.setAutoCancel(true);
                                        PendingIntent openIntent = createOpenTripIntent(tripIdForNotification);
                                        builder.setContentIntent(openIntent);
                                        Random holder = Random.Default;
                                        // A random id keeps successive notifications from
                                        // replacing one another, though two draws can collide.
                                        nm.notify(holder.nextInt(), builder.build());
                                    }
                                }

                                // Marking is keyed by the upload id, not by the row or trip id.
                                driveBuilder.markProcessed(upload.uploadId);
                                break;
                            }
                            case 5:
                                // Returning here leaves this row and every later row unprocessed
                                // for the next attempt. Rows already marked in this run stay done.
                                return Result.retry();
                            default: {
                                // Every status other than ordinals 4 and 5 ends here: a failure
                                // notification when possible, then the row is marked processed and
                                // not polled again.
                                Context context = this.context;
                                String error = status.getError();
                                // The duplicate case is detected only by "duplicate of" in the
                                // error text, and it selects the duplicate message instead of the
                                // generic failure one.
                                boolean isDuplicate = error != null
                                        ? error.contains("duplicate of")
                                        : false;

                                long tripIdForNotification = upload.tripId;
                                if (AndroidCompatHelper.hasNotificationPermission(context)) {
                                    AppContainer notificationContainer = AppContainer.instance;

                                    if (notificationContainer == null) {
                                        SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
                                        return null;
                                    }

                                    TripRecord trip = notificationContainer.tripService.getTripById(tripIdForNotification);

                                    if (trip != null) {
                                        NotificationManagerCompat nm = NotificationManagerCompat.from(context);
                                        NotificationChannel channel = new NotificationChannel("quanovex.biz.gpstrack.notifications.strava.upload",
                                                "VMFit Strava Upload Notifications", 3);
                                        channel.setShowBadge(true);
                                        channel.setLockscreenVisibility(1);
                                        nm.createNotificationChannel(channel);
                                        NotificationCompat.Builder title = new NotificationCompat.Builder(context, "quanovex.biz.gpstrack.notifications.strava.upload");

                                        int iconRes = trip.sport.getImageResIdSmall();
                                        title.setSmallIcon(iconRes);
                                        title.setContentTitle(context.getString(R.string.strava_error_general_title));

                                        if (isDuplicate) {
                                            title.setContentText(context.getString(R.string.strava_error_duplicate_message, trip.getName()));
                                        } else {
                                            title.setContentText(context.getString(R.string.strava_upload_failed_message, trip.getName()));
                                        }

                                        title.setChannelId("quanovex.biz.gpstrack.notifications.strava.upload");
                                        title.setCategory("alarm");
                                        title.setPriority(1);
                                        title.setAutoCancel(true);
                                        PendingIntent contentIntent = createOpenTripIntent(tripIdForNotification);
                                        title.setContentIntent(contentIntent);
                                        Random holder = Random.Default;
                                        nm.notify(holder.nextInt(), title.build());
                                    }
                                }

                                driveBuilder.markProcessed(upload.uploadId);
                                break;
                            }
                        }
                    }

                    // The run reports success once every row has been handled, even if some ended
                    // in an error status.
                    return Result.success();
                }
            }

            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
            return null;
        }

        // Raised when the application container was never initialised.
        SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        return null;
    }

    /**
     * Builds the tap action for an upload notification: it opens MainActivity with
     * action_open_trip and the trip id as an extra. The activity intent flag and the PendingIntent
     * flags are fixed values, chosen by whether the device is on API 30 or higher.
     */
    public final PendingIntent createOpenTripIntent(long tripId) {
        Context context = this.context;
        Intent intent = new Intent(context, MainActivity.class);

        int flags = 67108864;
        intent.addFlags(flags);

        intent.setAction("action_open_trip");
        intent.putExtra("extra_trip_id", tripId);

        int flagsPending = Build.VERSION.SDK_INT >= 30 ? 201326592 : 134217728;

        // The trip id cast to int is the request code. Trip 7 gets code 7, so each trip has its
        // own PendingIntent, and a second notification for the same trip shares it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) tripId, intent, flagsPending);
        return pendingIntent;
    }
}
