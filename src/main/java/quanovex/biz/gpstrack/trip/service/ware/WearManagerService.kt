/*
 * Runs a foreground service that feeds live trip data to a watch through the shared
 * MiddlewareProvider while a trip is tracked. onCreate builds an ongoing notification with a stop
 * action. A plain start checks permissions, enters the foreground, registers the service on the
 * controller and launches three coroutines: one sends an empty snapshot, one follows the record
 * state, and one merges the flows of up to five chosen fields into a fresh snapshot after each
 * change. buildStateSummary chooses those field types and stores them in the five field
 * properties, which startWorkoutJob reads only when it builds its flows. onDestroy cancels the
 * whole coroutine scope.
 */
package quanovex.biz.gpstrack.trip.service.ware

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sylevel.vmfit.R
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import quanovex.biz.gpstrack.MainActivity
import quanovex.biz.gpstrack.db.types.TripRecord
import unnamed.AppContainer
import unnamed.AppFiles
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.FieldEntry
import unnamed.FieldType
import unnamed.Formatter
import unnamed.MiddlewareProvider
import unnamed.MiscUtils
import unnamed.PermissionUtils
import unnamed.StateData
import unnamed.TripStateCollector
import unnamed.updateWorkoutState
import unnamed.WorkoutSummaryData

class WearManagerService : Service() {

    /**
     * Set only by buildStateSummary. They start as UNKNOWN, for which fieldValueFlow returns an
     * empty flow, so a field job started before any summary never fills those slots.
     */
    private var firstField = FieldType.UNKNOWN
    private var secondField = FieldType.UNKNOWN
    private var thirdField = FieldType.UNKNOWN
    private var fourthField = FieldType.UNKNOWN
    private var fifthField = FieldType.UNKNOWN

    /**
     * Assigned in onCreate; startForegroundNotification builds from the builder, so it depends on
     * onCreate having run first.
     */
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * These initializers run when the service object is constructed, so a missing
     * MiddlewareProvider or AppContainer instance throws IllegalStateException with
     * INIT_ERROR_MESSAGE and the service is never created.
     */
    val tripController: MiddlewareProvider = MiddlewareProvider.instance
        ?: error(INIT_ERROR_MESSAGE)
    val sensorData = (AppContainer.instance ?: error(INIT_ERROR_MESSAGE)).tripService
    val settings = (AppContainer.instance ?: error(INIT_ERROR_MESSAGE)).sessionStore
    val historyStore = AppFiles((AppContainer.instance ?: error(INIT_ERROR_MESSAGE)).app)
    /**
     * Keeps repeated plain starts from launching the three coroutines again; onDestroy resets it.
     */
    private var foregroundStarted = false
    /**
     * SupervisorJob lets one failing child coroutine end without cancelling its siblings; every
     * launch below switches to Dispatchers.IO.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * The field-pushing coroutine, kept so that startWorkoutJob and ACTION_STOP_WORKOUT can cancel
     * it.
     */
    var workJob: Job? = null

    /**
     * Binding is refused; the service is driven only through start intents.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager = NotificationManagerCompat.from(this)
        // The builder is set up once here, and every later startForegroundNotification call builds
        // its notification from it.
        notificationBuilder = NotificationCompat.Builder(this, WEAR_MANAGER_CHANNEL_ID)
        val channel = NotificationChannel(
            WEAR_MANAGER_CHANNEL_ID,
            "VMFit Wear Manager Service",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setSound(null, null)
            enableVibration(false)
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(channel)

        notificationBuilder.setShowWhen(false)
        notificationBuilder.setCategory(Notification.CATEGORY_SERVICE)
        notificationBuilder.setSmallIcon(R.drawable.ic_watch_24dp)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
        notificationBuilder.setOngoing(true)

        val notificationTitle = getString(
            R.string.ware_manager_service_notification_title,
            getString(R.string.app_name)
        )
        val notificationContent = getString(
            R.string.ware_manager_service_notification_description
        )

        notificationBuilder.setContentTitle(notificationTitle)
        notificationBuilder.setContentText(notificationContent)

        // Tapping the notification opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities
        // above an existing MainActivity are cleared.
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.setContentIntent(pendingIntent)

        // The stop action sends ACTION_STOP_FROM_NOTIFICATION back to this service, where
        // onStartCommand removes the notification and stops the service.
        run {
            val actionTitle = getString(R.string.action_stop_trip)
            val intentAction = Intent(this, WearManagerService::class.java).apply {
                action = ACTION_STOP_FROM_NOTIFICATION
            }
            val pi = PendingIntent.getService(
                this,
                0,
                intentAction,
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) 0 else PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.addAction(
                NotificationCompat.Action(
                    R.drawable.ic_notification_action_stop_service,
                    actionTitle,
                    pi
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is told first and then has its wearManager reference cleared, so it no
        // longer reaches this instance. Cancelling the scope ends the snapshot, record-state and
        // field coroutines.
        tripController.enqueueMessage("sd")
        tripController.wearManager = null
        scope.cancel()

        // Local broadcast telling listeners that the wear manager has stopped
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.sylevel.gpstrack.wear.manager.stop"))
        foregroundStarted = false
    }

    /**
     * Both permissions are checked before any action, including the stop actions. If either is
     * missing, only this start id is stopped and START_NOT_STICKY keeps the system from recreating
     * the service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!PermissionUtils.hasNotificationPermission(settings.second as Context) ||
            !PermissionUtils.hasBackgroundLocationPermission(settings.second as Context)
        ) {
            stopSelf(startId)
            return START_NOT_STICKY
        }

        // The three known actions each return early; a null intent or any other action falls
        // through to the full start below.
        when (intent?.action) {
            ACTION_STOP_FROM_NOTIFICATION -> {
                // The value 1 removes the notification as foreground ends, and then this start id
                // is stopped.
                stopForeground(1)
                stopSelf(startId)
                return START_NOT_STICKY
            }
            ACTION_WAIT_FOR_LOCATION -> {
                // Every branch that keeps running enters the foreground first; on failure the
                // helper has already called stopSelf, so the branch only returns START_NOT_STICKY.
                if (!startForegroundNotification(startId)) {
                    return START_NOT_STICKY
                }
                tripController.enqueueMessage("wait_location")
                return START_STICKY
            }
            ACTION_STOP_WORKOUT -> {
                if (!startForegroundNotification(startId)) {
                    return START_NOT_STICKY
                }
                // Ends field snapshots without starting a new job. Because foregroundStarted stays
                // true, a later plain start does not relaunch the job; only another
                // startWorkoutJob call does.
                workJob?.cancel()
                workJob = null
                tripController.enqueueMessage("wst")
                return START_STICKY
            }
        }

        if (!startForegroundNotification(startId)) {
            return START_NOT_STICKY
        }

        // Registration happens on every plain start, before the guard, so the controller refers to
        // this instance even on repeated starts.
        tripController.wearManager = this
        if (foregroundStarted) {
            return START_STICKY
        }
        foregroundStarted = true

        scope.launch(Dispatchers.IO) {
            // Sends one snapshot with all five slots null before any field value is known.
            awaitLocation(StateData(null, null, null, null, null))
        }
        scope.launch(Dispatchers.IO) {
            // Follows the trip's record state, telling the watch of starts, pauses and stops.
            sensorData.recordStateHolder.collect(TripStateCollector(this@WearManagerService))
        }
        scope.launch(Dispatchers.IO) {
            startWorkoutJob()
        }
        return START_STICKY
    }

    /**
     * Cancels any earlier job before replacing it, so at most one field collector runs at a time.
     * The field properties are read at this moment, so later changes to them take effect only
     * after another call.
     */
    fun startWorkoutJob() {
        workJob?.cancel()
        workJob = scope.launch(Dispatchers.IO) {
            // Pushes the values of the displayed fields whenever one of them changes
            // Each value goes to its field's slot, and the watch gets all five after every change.
            val values = arrayOfNulls<String>(5)
            merge(
                fieldValueFlow(firstField, 1).map { 0 to it },
                fieldValueFlow(secondField, 2).map { 1 to it },
                fieldValueFlow(thirdField, 3).map { 2 to it },
                fieldValueFlow(fourthField, 4).map { 3 to it },
                fieldValueFlow(fifthField, 5).map { 4 to it }
            ).collect { (slot, value) ->
                values[slot] = value
                awaitLocation(StateData(values[0], values[1], values[2], values[3], values[4]))
            }
        }
    }

    /**
     * Returns true once the service is in the foreground. Any exception is recorded to Crashlytics
     * and this start id is stopped, and the method returns false, so callers stop their work. From
     * API 34 on, the remote-messaging service type is passed.
     */
    private fun startForegroundNotification(startId: Int): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(
                    this,
                    NOTIFICATION_ID,
                    notificationBuilder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING
                )
            } else {
                startForeground(
                    NOTIFICATION_ID,
                    notificationBuilder.build()
                )
            }
            return true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            stopSelf(startId)
        }
        return false
    }

    /**
     * Sends the summary of the given trip to the watch (the watch's "get_workout" command).
     */
    fun sendWorkoutSummary(tripId: Long) {
        // Returns at once. The update runs on IO inside the service scope, so onDestroy cancels it
        // if it is still running.
        scope.launch(Dispatchers.IO) {
            updateWorkoutState(tripId)
        }
    }

    /**
     * A failed send is only recorded, so one error does not end the collect loop in
     * startWorkoutJob. CancellationException is rethrown so that cancelling the job or the scope
     * still stops the coroutine.
     */
    private suspend fun awaitLocation(data: StateData) {
        try {
            tripController.sendWorkoutSnapshot(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Same error handling as awaitLocation, but forwards a finished-workout summary through
     * sendWorkoutSummary.
     */
    suspend fun awaitSensor(data: WorkoutSummaryData) {
        try {
            tripController.sendWorkoutSummary(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Flow of the formatted value of a field, or an empty flow for fields without live data
    private fun fieldValueFlow(field: FieldType, fieldIndex: Int): Flow<String> {
        // Each branch formats values with the same formatFieldValue call that buildStateSummary
        // uses, so live updates and the summary render a field identically. The same twelve field
        // types are covered here, in getFieldValue and in formatFieldValue.
        val sensor = sensorData
        return when (field) {
            FieldType.DURATION -> sensor.durationData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.DISTANCE -> sensor.distanceData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.SPEED -> sensor.speedData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.PACE -> sensor.paceData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.CALORIES -> sensor.caloriesData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.SAVED_CO -> sensor.savedCoData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.COINS_GAINED -> sensor.coinsData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.CURRENT_GPS_ALTITUDE -> sensor.altitudeData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.ELEVATION_GAIN -> sensor.elevationGainData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.ELEVATION_LOST -> sensor.elevationLostData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.SUNSET_TIME -> sensor.sunsetData.map { formatFieldValue(field, fieldIndex, it) }
            FieldType.HYDRATION -> sensor.hydrationData.map { formatFieldValue(field, fieldIndex, it) }
            else -> emptyFlow()
        }
    }

    /**
     * An empty requestId returns "" before any field property changes. Otherwise the chosen field
     * types are stored in the five properties as a side effect, and a string of the form
     * requestId;sportId;paused;id;title;value;… is returned.
     */
    fun buildStateSummary(requestId: String): String {
        if (requestId.isEmpty()) {
            return ""
        }

        val sensor = sensorData
        val sportType = sensor.activityType

        val record = sensor.currentTrip
        // With no current trip the state counts as STOPPED, so the paused flag is 0; PAUSED and
        // AUTO_PAUSED both give 1.
        val recordState = record?.recordState ?: TripRecord.RecordState.STOPPED
        val isPaused = recordState == TripRecord.RecordState.PAUSED ||
            recordState == TripRecord.RecordState.AUTO_PAUSED

        val fields = mutableListOf<FieldEntry>()

        firstField = MiscUtils.getFirstField(this, sportType)
        fields.add(
            FieldEntry(
                firstField,
                firstField.getFormattedTitle(this, settings.measurementUnits),
                formatFieldValue(firstField, 1, getFieldValue(firstField))
            )
        )

        secondField = MiscUtils.getSecondField(this, sportType)
        fields.add(
            FieldEntry(
                secondField,
                secondField.getFormattedTitle(this, settings.measurementUnits),
                formatFieldValue(secondField, 2, getFieldValue(secondField))
            )
        )

        thirdField = MiscUtils.getThirdField(this, sportType)
        fields.add(
            FieldEntry(
                thirdField,
                thirdField.getFormattedTitle(this, settings.measurementUnits),
                formatFieldValue(thirdField, 3, getFieldValue(thirdField))
            )
        )

        // Only when wearMaxFields is exactly 5 are the fourth and fifth fields loaded, with
        // entries 3 and 4 of defaultDisplayFieldSet as defaults. Otherwise fourthField and
        // fifthField keep their earlier values, and startWorkoutJob still builds flows for them.
        if (sportType.wearMaxFields == 5) {
            val fourthKey = MiscUtils.getFieldKey(sportType, "ware_field_forth")
            fourthField = MiscUtils.loadFieldPref(this, fourthKey, sportType.defaultDisplayFieldSet[3])
            fields.add(
                FieldEntry(
                    fourthField,
                    fourthField.getFormattedTitle(this, settings.measurementUnits),
                    formatFieldValue(fourthField, 4, getFieldValue(fourthField))
                )
            )

            val fifthKey = MiscUtils.getFieldKey(sportType, "ware_field_fifth")
            fifthField = MiscUtils.loadFieldPref(this, fifthKey, sportType.defaultDisplayFieldSet[4])
            fields.add(
                FieldEntry(
                    fifthField,
                    fifthField.getFormattedTitle(this, settings.measurementUnits),
                    formatFieldValue(fifthField, 5, getFieldValue(fifthField))
                )
            )
        }

        if (requestId.isEmpty()) {
            return ""
        }

        val builder = StringBuilder()
        // Semicolons go only between entries, with none trailing. Three fields give nine parts
        // after the paused flag, for example r;s;0;a;A;1;b;B;2;c;C;3.
        for ((index, entry) in fields.withIndex()) {
            val field = entry.field
            builder.append(field.id)
                .append(";")
                .append(entry.title)
                .append(";")
                .append(entry.value)
            if (index < fields.size - 1) {
                builder.append(";")
            }
        }

        return "$requestId;${sportType.id};${if (isPaused) 1 else 0};$builder"
    }

    /**
     * Reads the current value of the field's flow for a one-off summary. Unsupported types give
     * null, which formatFieldValue turns into NO_VALUE_STRING.
     */
    private fun getFieldValue(field: FieldType): Any? {
        val sensor = sensorData
        return when (field) {
            FieldType.DURATION -> sensor.durationData.value
            FieldType.DISTANCE -> sensor.distanceData.value
            FieldType.SPEED -> sensor.speedData.value
            FieldType.PACE -> sensor.paceData.value
            FieldType.CALORIES -> sensor.caloriesData.value
            FieldType.COINS_GAINED -> sensor.coinsData.value
            FieldType.SAVED_CO -> sensor.savedCoData.value
            FieldType.ELEVATION_GAIN -> sensor.elevationGainData.value
            FieldType.ELEVATION_LOST -> sensor.elevationLostData.value
            FieldType.CURRENT_GPS_ALTITUDE -> sensor.altitudeData.value
            FieldType.SUNSET_TIME -> sensor.sunsetData.value
            FieldType.HYDRATION -> sensor.hydrationData.value
            else -> null
        }
    }

    /**
     * Each case accepts only its exact boxed type; null or any other type yields NO_VALUE_STRING,
     * as do unsupported fields.
     */
    private fun formatFieldValue(field: FieldType, fieldIndex: Int, value: Any?): String {
        when (field) {
            FieldType.DURATION -> {
                if (value is Long) {
                    // The value is taken as seconds and split into hours, minutes and seconds:
                    // 3725 gives 1, 2 and 5. The last argument is true only for the first slot.
                    return Formatter.formatDuration(
                        value / 3600L,
                        value % 3600L / 60L,
                        value % 60L,
                        fieldIndex == 1
                    )
                }
                return NO_VALUE_STRING
            }
            FieldType.DISTANCE -> {
                if (value is Float) {
                    return Formatter.formatDistance(value, settings.measurementUnits)
                }
                return NO_VALUE_STRING
            }
            FieldType.SPEED -> {
                if (value is Float) {
                    // A speed of zero or below, and likewise a pace of zero or below, is shown as
                    // NO_VALUE_STRING instead of a formatted number.
                    if (value <= 0) {
                        return NO_VALUE_STRING
                    }
                    return Formatter.formatSpeed(settings.measurementUnits, value, false)
                }
                return NO_VALUE_STRING
            }
            FieldType.PACE -> {
                if (value is Int) {
                    if (value <= 0) {
                        return NO_VALUE_STRING
                    }
                    return Formatter.formatPace(settings.measurementUnits, value)
                }
                return NO_VALUE_STRING
            }
            FieldType.CALORIES -> {
                if (value is Float) {
                    // Formatting uses the device's default locale, so the decimal separator
                    // follows the user's settings.
                    return String.format(Locale.getDefault(), "%.00f", value)
                }
                return NO_VALUE_STRING
            }
            FieldType.SAVED_CO -> {
                if (value is Float) {
                    return Formatter.formatSavedCo(this, value)
                }
                return NO_VALUE_STRING
            }
            FieldType.COINS_GAINED -> {
                if (value is Float) {
                    return Formatter.coinsFormat.format(value)
                }
                return NO_VALUE_STRING
            }
            FieldType.CURRENT_GPS_ALTITUDE -> {
                if (value is Double) {
                    return Formatter.formatAltitude(settings.measurementUnits, value, false)
                }
                return NO_VALUE_STRING
            }
            FieldType.ELEVATION_GAIN -> {
                if (value is Float) {
                    return formatDistance(value)
                }
                return NO_VALUE_STRING
            }
            FieldType.ELEVATION_LOST -> {
                if (value is Float) {
                    return formatDistance(value)
                }
                return NO_VALUE_STRING
            }
            FieldType.SUNSET_TIME -> {
                if (value is Long) {
                    // The Long is passed to DateUtils as epoch milliseconds and rendered as a time
                    // of day.
                    return DateUtils.formatDateTime(this, value, DateUtils.FORMAT_SHOW_TIME)
                }
                return NO_VALUE_STRING
            }
            FieldType.HYDRATION -> {
                if (value is Float) {
                    return Formatter.formatHydration(value, settings.measurementUnits)
                }
                return NO_VALUE_STRING
            }
            else -> return NO_VALUE_STRING
        }
    }

    /**
     * Converts the Float to Double and formats it through formatAltitude in the user's measurement
     * units; formatFieldValue uses it for elevation gain and elevation lost.
     */
    fun formatDistance(value: Float): String {
        return Formatter.formatAltitude(settings.measurementUnits, value.toDouble(), false)
    }

    /**
     * NO_VALUE_STRING marks any missing or unusable value. The three action strings are matched in
     * onStartCommand, and the stop-from-notification action is also set on the notification's stop
     * button.
     */
    private companion object {
        const val NO_VALUE_STRING = "--"
        const val NOTIFICATION_ID = 1042015
        const val WEAR_MANAGER_CHANNEL_ID = "com.sylevel.vmfit.wear.manager"
        const val BROADCAST_TAG = "LocalBroadcastManager"
        const val INIT_ERROR_MESSAGE = "First call 'init' function from onCreate() method in Application class!"
        const val ACTION_STOP_FROM_NOTIFICATION = "com.sylevel.gpstrack.intent.action.stop.from.notification"
        const val ACTION_STOP_WORKOUT = "com.sylevel.gpstrack.intent.action.stop.workout"
        const val ACTION_WAIT_FOR_LOCATION = "com.sylevel.gpstrack.intent.action.wait.for.location"
    }
}
