/*
 * Runs a Google Drive sync as a WorkManager job in the foreground. doWork reads an access token
 * from the input data, promotes the worker to a foreground service with an ongoing notification,
 * then builds an authenticated Drive client and runs DriveSyncJob on the IO dispatcher. On success
 * it posts a completion notification that opens sync history. Any later error goes through
 * failure, which posts an error notification and returns a failed Result carrying a message.
 * Notification ids 3001 (ongoing), 3002 (completed) and 3003 (failed) share one channel, and each
 * tap target is a PendingIntent into MainActivity with a rebuilt parent back stack.
 */
package quanovex.biz.gpstrack.settings.domain.usecase.backup.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.core.app.NavUtils
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive as DriveService
import com.sylevel.vmfit.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quanovex.biz.gpstrack.MainActivity
import unnamed.AndroidCompatHelper
import unnamed.AppContainer
import unnamed.AppFiles
import unnamed.DriveSyncJob
import unnamed.MapTrackingController
import unnamed.Wrapper

class DriveSyncWorker(
    private val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // Without a token nothing can be authorised, so the work fails at once, before any
        // foreground promotion or notification; the output data carries the reason under the
        // "error" key.
        val accessToken = inputData.getString(KEY_ACCESS_TOKEN) ?:
        return Result.failure(workDataOf("error" to "Missing Google Drive access token"))

        // The session store is fetched before the first try block so that failure can use it for
        // every later error; an uninitialised container throws here, outside any catch.
        val prefs = (AppContainer.instance
            ?: throw IllegalStateException("First call 'init' function from onCreate() method in Application class!")).sessionStore
        try {
            // Foreground promotion happens before the sync starts; if it fails, the sync is never
            // attempted and the failure notification is posted instead.
            setForeground(this.createForegroundInfo())
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than reported, so a WorkManager stop ends the
            // coroutine without a failure notification.
            throw e
        } catch (e: Exception) {
            return this.failure(prefs, e)
        }

        try {
            val nm = context.getSystemService(NotificationManager::class.java)!!
            // Clears the completed and failed notifications of an earlier run so only this run's
            // outcome is left showing.
            nm.cancel(3002)
            nm.cancel(3003)
            // The Drive client is built inside the try, so an error while building it also ends in
            // failure.
            val driveDataSource = Wrapper(15, this.buildDriveService(accessToken))
            val app = AppContainer.instance
                ?: throw RuntimeException("First call 'init' function from onCreate() method in Application class!")
            val repository = app.getSingletonPrefs()
            val internalStorage = AppFiles(context)
            val tripService = app.tripService
            // doWork suspends here until the job returns; an exception it throws reaches the catch
            // below.
            withContext(Dispatchers.IO) {
                DriveSyncJob(driveDataSource, tripService, repository, internalStorage).run()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return this.failure(prefs, e)
        }

        try {
            // The completion notice is posted only when notification permission is granted; the
            // worker returns success either way.
            if (AndroidCompatHelper.hasNotificationPermission(prefs.second as Context)) {
                val title = this.context.getString(R.string.action_drive_sync_complete)
                val description = this.context.getString(R.string.action_drive_sync_complete_message)
                this.showNotification(title, description, 3002,
                    this.createPendingIntent(NAVIGATION_DRIVE_SYNC_HISTORY))
            }
            return Result.success()
        } catch (e: Exception) {
            return this.failure(prefs, e)
        }
    }

    /**
     * Builds the ongoing notification shown while the worker runs in the foreground; the channel
     * is created first so the notification has a channel to post to, and setOnlyAlertOnce keeps
     * updates from alerting again.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        this.createNotificationChannel()

        val notificationBuilder = NotificationCompat.Builder(this.context, NOTIFICATION_DRIVE_SYNC)
        notificationBuilder.setSmallIcon(R.drawable.ic_clould_sync_24dp)
        notificationBuilder.setContentTitle(this.context.getString(R.string.action_drive_sync_worker_title))
        notificationBuilder.setContentText(this.context.getString(R.string.action_drive_sync_worker_description))
        notificationBuilder.setContentIntent(this.createPendingIntent(NAVIGATION_DRIVE_SYNC))
        notificationBuilder.setOngoing(true)
        notificationBuilder.setOnlyAlertOnce(true)
        val notification = notificationBuilder.build()

        // From API 29 the foreground service type is declared as data sync; older versions use the
        // constructor without a type.
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= 29) {
            ForegroundInfo(3001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(3001, notification)
        }
    }

    /**
     * Called before every notification; re-creating a channel with an existing id does not add a
     * second channel.
     */
    private fun createNotificationChannel() {
        val mNotifyManager = this.context.getSystemService(NotificationManager::class.java)!!

        val mNotificationChannel = NotificationChannel(
            NOTIFICATION_DRIVE_SYNC, "VMFit Google Drive Sync",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        mNotificationChannel.setShowBadge(true)
        mNotificationChannel.lockscreenVisibility = 1
        // A null sound keeps the channel silent even though its importance is default.
        mNotificationChannel.setSound(null, null)
        mNotifyManager.createNotificationChannel(mNotificationChannel)
    }

    /**
     * Posts a tap-to-dismiss notification; posting again with the same id replaces the earlier
     * one, which is why success and failure use fixed ids.
     */
    private fun showNotification(title: String, description: String, notificationId: Int, pendingIntent: PendingIntent) {
        this.createNotificationChannel()

        val notificationBuilder = NotificationCompat.Builder(this.context, NOTIFICATION_DRIVE_SYNC)
        notificationBuilder.setSmallIcon(R.drawable.ic_clould_sync_24dp)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(description)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setAutoCancel(true)

        val notification = notificationBuilder.build()
        val notificationManager = this.context.getSystemService(NotificationManager::class.java)!!
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Builds an Intent for MainActivity whose action carries the navigation target, puts its
     * declared parent activities before it, and wraps the whole list in one
     * PendingIntent.getActivities call.
     */
    private fun createPendingIntent(navigateTo: String): PendingIntent {
        val intent = Intent(this.context, MainActivity::class.java)
        intent.setAction(navigateTo)

        // FLAG_IMMUTABLE is added from API 30 onward; FLAG_UPDATE_CURRENT makes a repeated request
        // update an existing matching PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= 30) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // Back stack: the declared parent activities of the target, followed by the target itself
        val intents = ArrayList<Intent>()
        var component: ComponentName? = intent.component
        if (component == null) {
            component = intent.resolveActivity(this.context.packageManager)
        }
        if (component != null) {
            // insertAt stays fixed, so each newly found parent goes in front of the previous one:
            // with parent P1 and grandparent P2, the list becomes [P1], then [P2, P1], and after
            // the target is added, [P2, P1, target].
            val insertAt = intents.size
            try {
                var parent = NavUtils.getParentActivityIntent(this.context, component)
                while (parent != null) {
                    intents.add(insertAt, parent)
                    parent = NavUtils.getParentActivityIntent(this.context, parent.component!!)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata")
                throw IllegalArgumentException(e)
            }
        }
        intents.add(intent)
        check(intents.isNotEmpty()) { "No intents added to TaskStackBuilder; cannot getPendingIntent" }

        val intentArray = intents.toTypedArray()
        // Only the bottom intent gets NEW_TASK, CLEAR_TASK and TASK_ON_HOME, so a tap replaces any
        // existing task with this stack above the home screen; it is copied first so the intent in
        // the list is left unchanged.
        intentArray[0] = Intent(intentArray[0]).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
        )
        // Request code 0 is shared, but intents that differ in action still match as distinct, so
        // the sync and history targets get separate PendingIntents.
        return PendingIntent.getActivities(this.context, 0, intentArray, flags, null)
    }

    /**
     * Shared error path for every stage after the token check: posts notification 3003 when
     * permitted and returns a failed Result whose "error" entry is the exception message, or a
     * fallback text when the message is null.
     */
    private fun failure(prefs: MapTrackingController, e: Exception): Result {
        if (AndroidCompatHelper.hasNotificationPermission(prefs.second as Context)) {
            val title = (this.context.getString(R.string.action_drive_sync_failed))
            val description = (this.context.getString(R.string.action_drive_sync_failed_message))
            this.showNotification(title, description, 3003,
                this.createPendingIntent(NAVIGATION_DRIVE_SYNC))
        }

        return Result.failure(workDataOf("error" to (e.message ?: "Drive sync failed")))
    }

    /**
     * Builds a Drive v3 client in which every request carries the token as a Bearer Authorization
     * header.
     */
    private fun buildDriveService(accessToken: String): DriveService {
        val httpRequestInitializer = HttpRequestInitializer { it.headers.authorization = "Bearer $accessToken" }

        val transport = NetHttpTransport()
        // An unset variable counts as "auto"; only "always" selects the mTLS root, and every other
        // value takes the google_api_url string resource.
        val n = System.getenv("GOOGLE_API_USE_MTLS_ENDPOINT")
        var mtlsEndpoint = if (n != null) n else "auto"

        // Root URL: the mTLS endpoint only when explicitly forced
        if (mtlsEndpoint == "always") {
            mtlsEndpoint = "https://www.mtls.googleapis.com/"
        } else if (mtlsEndpoint == "auto") {
            mtlsEndpoint = context.getString(R.string.google_api_url)
        } else {
            mtlsEndpoint = context.getString(R.string.google_api_url)
        }

        return DriveService.Builder(transport, GsonFactory.getDefaultInstance(), httpRequestInitializer)
            .setRootUrl(mtlsEndpoint).setServicePath("drive/v3/").setApplicationName("VMFit").build()
    }

    companion object {
        /**
         * Public so callers can put the token into the input data under this key.
         */
        const val KEY_ACCESS_TOKEN: String = "access_token"
        private const val NOTIFICATION_DRIVE_SYNC = "com.sylevel.vmfit.drive.sync"
        private const val NAVIGATION_DRIVE_SYNC = "com.sylevel.vmfit.show.drive.sync"
        private const val NAVIGATION_DRIVE_SYNC_HISTORY = "com.sylevel.vmfit.show.history"
    }
}
