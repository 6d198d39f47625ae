/*
 * Runs GPX imports as a foreground service that shows progress in a notification. onCreate builds
 * the notification channel and a progress notification with a cancel action. onStartCommand then
 * dispatches on the intent action to import a list of URIs or one folder, launching a
 * GpxImportCoroutine on the IO dispatcher inside a scope that onDestroy cancels. updateStatusText,
 * showSummaryNotification and showImportError replace notification id 3 and post progress text, a
 * session count or an error to fields on the app container. Construction fails unless the app
 * container has been initialized.
 */
package quanovex.biz.gpstrack.trip.history.import_.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Collection;

import quanovex.biz.gpstrack.MainActivity;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import unnamed.BackupHolder;
import unnamed.GpxImportCoroutine;
import unnamed.ImportSessionStore;
import unnamed.Logger2;
import unnamed.ParcelableExtras;
import unnamed.AndroidCompatHelper;
import unnamed.AppContainer;
import unnamed.ImportMessage;
import unnamed.MapTrackingController;
import unnamed.SessionEventTransformer;

public final class GpxImportService extends Service {
    public static final int DEFAULT_CODE = 0;
    /**
     * The scope combines the main dispatcher with a new Job, and imports are launched with
     * Dispatchers.getIO(), so they run on IO; cancelling the scope in onDestroy cancels them
     * through that shared Job.
     */
    public final CoroutineScope scope;
    /**
     * Comes from the container's repository, and showSummaryNotification casts it to
     * ImportSessionStore to count the imported sessions.
     */
    public final BackupHolder importer;
    /**
     * Set in onCreate, so updateStatusText and the two static notifiers need onCreate to have run
     * first.
     */
    public NotificationManagerCompat notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    public GpxImportService(){
        super();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher service = Dispatchers.getMain();
        Job earlyJob = JobKt.Job(null);
        service.getClass();
        scope = CoroutineScopeKt.CoroutineScope(service.plus(earlyJob));
        AppContainer container = AppContainer.instance;
        if(container != null) {
            this.importer = container.getRepository();
        }else {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
            // If throwRuntimeMessage returns, throw null raises a NullPointerException, so
            // construction never finishes without a container.
            throw null;
        }
    }

    /**
     * Builds the notification's tap target the way TaskStackBuilder does: any parent activities
     * declared for MainActivity come before it, and the result is wrapped with
     * PendingIntent.getActivities using request code 0. The action is part of intent equality, so
     * each action passed in gets its own PendingIntent.
     */
    public final PendingIntent createPendingIntent(String action) {
        Intent startIntent = new Intent(this, MainActivity.class);
        startIntent.setAction(action);
        int flg = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 30) {
            // From API 30 on, the PendingIntent is also made immutable.
            flg = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        // Build the back stack from the parent activities declared in the manifest
        ArrayList<Intent> intents = new ArrayList<>();
        ComponentName component = startIntent.getComponent();
        if (component == null) {
            component = startIntent.resolveActivity(getPackageManager());
        }
        if (component != null) {
            // insertAt is fixed at the size before the walk, so each parent found goes ahead of
            // the one found before it: with parent P whose parent is G, the list becomes G, P, and
            // then MainActivity is appended.
            int insertAt = intents.size();
            try {
                for (Intent parent = NavUtils.getParentActivityIntent(this, component); parent != null;
                        parent = NavUtils.getParentActivityIntent(this, parent.getComponent())) {
                    intents.add(insertAt, parent);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                // A parent that cannot be resolved aborts with an IllegalArgumentException that
                // wraps the lookup failure.
                throw new IllegalArgumentException(e);
            }
        }
        intents.add(startIntent);
        if (!intents.isEmpty()) {
            Intent[] intentArray = intents.toArray(new Intent[0]);
            // Only the root intent gets the task flags, so tapping the notification replaces the
            // app's task with this stack.
            intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            PendingIntent notificationIntent = PendingIntent.getActivities(this, 0, intentArray, flg, null);
            notificationIntent.getClass();
            return notificationIntent;
        }
        Logger2.throwIllegalState("No intents added to TaskStackBuilder; cannot getPendingIntent");
        return null;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        notificationManager = NotificationManagerCompat.from(this);
        // The builder's channel id must match the channel created below, or the notification has
        // no channel to post to.
        notificationBuilder = new NotificationCompat.Builder(this, "com.sylevel.vmfit.gpx.import");

        NotificationChannel channelHandmade = new NotificationChannel(
                "com.sylevel.vmfit.gpx.import",
                "VMFit - GPX Import Service",
                NotificationManager.IMPORTANCE_DEFAULT);

        channelHandmade.setShowBadge(true);
        channelHandmade.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channelHandmade.setSound(null, null);

        // Creating a channel that already exists does not reset the importance or sound the user
        // may have changed, so calling onCreate again does not undo those settings.
        notificationManager.createNotificationChannel(channelHandmade);
        notificationBuilder.setCategory("progress");
        notificationBuilder.setSmallIcon(R.drawable.ic_import_24dp);
        notificationBuilder.setContentTitle(getString(R.string.gpx_import_service_notification_title));
        notificationBuilder.setContentText(getString(R.string.gpx_import_service_notification_message));
        // Ongoing, so the user cannot swipe the progress notification away while the import runs.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentIntent(this.createPendingIntent("com.sylevel.vmfit.show.gpx.import.status"));
        String stop = this.getString(R.string.cancel);

        // The cancel button sends the stop action back to this same service, and onStartCommand
        // handles it first in its action dispatch.
        Intent stopIntent = new Intent(this, this.getClass());
        stopIntent.setAction("com.sylevel.vmfit.stop.gpx.import");

        int flg = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            flg = PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, flg);
        stopPendingIntent.getClass();
        notificationBuilder.addAction(R.drawable.ic_stop_24dp, stop, stopPendingIntent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Without notification permission the service enters the foreground only to stop at once,
        // and does no import.
        if(!AndroidCompatHelper.hasNotificationPermission(this)){
            if (Build.VERSION.SDK_INT >= 34) {
                // On API 34 and above, ServiceCompat passes the foreground service type 1, which
                // is FOREGROUND_SERVICE_TYPE_DATA_SYNC.
                ServiceCompat.startForeground(this, 3, notificationBuilder.build(), 1);
            } else {
                this.startForeground(3, notificationBuilder.build());
            }
            // 1 is STOP_FOREGROUND_REMOVE, so the notification is removed together with the
            // foreground state.
            this.stopForeground(1);
            this.stopSelf();
            return Service.START_NOT_STICKY;
        }
        // A null intent, such as when the system restarts a sticky service, gives a null action
        // that matches no branch and ends in the final return.
        String msg = intent != null ? intent.getAction() : null;
        if (Intrinsics.areEqual(msg, "com.sylevel.vmfit.stop.gpx.import")) {
            this.stopForeground(true);
            this.stopSelf();
            return Service.START_NOT_STICKY;
        } else {
            if (Intrinsics.areEqual(msg, "com.sylevel.vmfit.start.gpx.import.uri")) {
                Collection uris;
                // On API 33 and above the URI list is read through a helper; below that, the
                // untyped getParcelableArrayListExtra reads "extra-uri-list".
                if(Build.VERSION.SDK_INT >= 33) {
                    uris = ParcelableExtras.getUriListExtra(intent);
                }else{
                    uris = intent.getParcelableArrayListExtra("extra-uri-list");
                }

                // A missing or empty list stops the service with return code 2, START_NOT_STICKY,
                // and never enters the foreground.
                if (uris != null && !uris.isEmpty()) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        ServiceCompat.startForeground(this, 3, notificationBuilder.build(), 1);
                    } else {
                        this.startForeground(3, notificationBuilder.build());
                    }

                    AppContainer container = AppContainer.instance;
                    if(container != null) {
                        MapTrackingController context = container.createSessionContext();

                        NotificationManagerCompat helper = NotificationManagerCompat.from(this);
                        // Clears any summary or error notification that an earlier run left under
                        // id 3, which is also the id of the foreground notification.
                        helper.cancel(null, 3);

                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        // The trailing 0 here goes with a URI collection, and the 1 in the folder
                        // branch goes with a single folder URI.
                        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GpxImportCoroutine(context, uris, this, null, 0));
                        // 1 is START_STICKY, so the system may restart the service with a null
                        // intent.
                        return 1;
                    }else {
                        SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
                        return 0;
                    }
                } else {
                    this.stopForeground(1);
                    this.stopSelf();
                    return 2;
                }
            } else if (Intrinsics.areEqual(msg, "com.sylevel.vmfit.start.gpx.import.folder")) {
                // Unlike the URI branch, this one enters the foreground before checking the extra,
                // so a missing folder shows the notification briefly before stopping.
                if (Build.VERSION.SDK_INT >= 34) {
                    ServiceCompat.startForeground(this, 3, notificationBuilder.build(), 1);
                } else {
                    this.startForeground(3, notificationBuilder.build());
                }

                Uri folderUri;
                if(Build.VERSION.SDK_INT >= 33) {
                    folderUri = (Uri) ParcelableExtras.getFolderUriExtra(intent);
                }else{
                    folderUri = intent.getParcelableExtra("extra-folder");
                }

                if (folderUri == null) {
                    this.stopForeground(1);
                    this.stopSelf();
                    return 2;
                } else {

                    AppContainer container = AppContainer.instance;
                    if(container != null) {
                        MapTrackingController context = container.createSessionContext();

                        NotificationManagerCompat helper = NotificationManagerCompat.from(this);
                        helper.cancel(null, 3);

                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GpxImportCoroutine(context, folderUri, this, null, 1));
                        return 1;
                    }else {
                        SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
                        return 0;
                    }
                }
            }
        }

        // Actions that match no branch return START_STICKY without starting any work.
        return 1;
    }

    /**
     * Re-posts the progress notification under id 3 with the new text, keeping its ongoing flag
     * and cancel action, and mirrors the text to the container's gpxImportProgress.
     */
    public final void updateStatusText(String msg) {
        notificationBuilder.setContentText(msg);
        notificationManager.notify(3, notificationBuilder.build());
        AppContainer container = AppContainer.instance;
        if(container != null) {
            container.gpxImportProgress.postValue(msg);
        }else {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        }
    }

    public static final void showSummaryNotification(GpxImportService service) {
        // The count is a long, and it is cast to int for plural selection; for example, 1 picks
        // the "one" form of file_plural and 3 picks the "other" form.
        long sessions = ((ImportSessionStore) service.importer).countSessions();
        String headerMsg = service.getString(R.string.label_great);
        headerMsg.getClass();
        // The format receives the count and then the matching plural word.
        String persistentMessage = service.getString(R.string.gpx_import_service_notification_files_processed, sessions, service.getResources().getQuantityString(R.plurals.file_plural, (int)sessions));
        persistentMessage.getClass();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "com.sylevel.vmfit.gpx.import");
        // -1 is Notification.DEFAULT_ALL, turning on default sound, vibration and lights (which
        // also sets FLAG_SHOW_LIGHTS).
        builder.setDefaults(-1);
        builder.setCategory("status");
        builder.setContentTitle(headerMsg);
        builder.setContentText(persistentMessage);
        builder.setSmallIcon(R.drawable.ic_import_24dp);
        // Unlike the progress notification, this one is not ongoing and disappears when tapped.
        builder.setAutoCancel(true);
        builder.setContentIntent(service.createPendingIntent("com.sylevel.vmfit.show.gpx.import.summary"));
        // Posting with id 3 replaces the progress notification, and because this builder is new,
        // no cancel action is carried over.
        service.notificationManager.notify(3, builder.build());
        AppContainer container = AppContainer.instance;
        if(container != null) {
            container.gpxImportResult.postValue(sessions);
        } else {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        }
    }

    /**
     * Shows the text resource that the ImportMessage names and posts the message itself to
     * gpxImportStatus, so observers get the enum rather than the text.
     */
    public static final void showImportError(GpxImportService service, ImportMessage errorMessage) {
        String headerMsg = service.getString(R.string.something_went_wrong_title);
        headerMsg.getClass();
        String persistentMessage = service.getString(errorMessage.getMessageResId());
        persistentMessage.getClass();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "com.sylevel.vmfit.gpx.import");
        builder.setDefaults(-1);

        builder.setCategory("status");
        builder.setContentTitle(headerMsg);
        builder.setContentText(persistentMessage);
        builder.setSmallIcon(R.drawable.ic_import_24dp);

        builder.setAutoCancel(true);
        // A separate action keeps this tap target distinct from the summary's PendingIntent, even
        // though both use request code 0.
        builder.setContentIntent(service.createPendingIntent("com.sylevel.vmfit.show.gpx.import.error"));
        service.notificationManager.notify(3, builder.build());

        AppContainer container = AppContainer.instance;
        if(container != null) {
            container.gpxImportStatus.postValue(errorMessage);
        } else {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        }
    }
}
