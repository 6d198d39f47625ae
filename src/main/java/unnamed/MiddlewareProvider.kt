/*
 * Relays workout data and text messages from the phone app to nearby Wear OS nodes, and passes
 * messages from the watch to CallbackDispatcher. Text messages enter through enqueueMessage into a
 * buffered channel. One coroutine, started at construction, drains that channel in order and sends
 * each message to every nearby node in turn. Workout snapshots and summaries are sent differently,
 * as urgent data items under fixed paths, each stamped with the current time. When enabled is
 * false, no listener is registered and every send method returns at once, but the drain loop still
 * starts.
 */
package unnamed

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import quanovex.biz.gpstrack.base.GPSTrackApplication
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService

class MiddlewareProvider(
    val app: GPSTrackApplication,
    val enabled: Boolean
) : MessageClient.OnMessageReceivedListener {
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope. The IO dispatcher
     * hosts the long waits on Play services tasks.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The buffer is bounded, so a full queue makes trySend fail rather than suspend the caller.
     */
    val messageQueue = Channel<String>(Channel.BUFFERED)

    var wearManager: WearManagerService? = null

    init {
        if (enabled) {
            try {
                // If registration throws, the error is swallowed. Sending still works, but
                // incoming watch messages will not arrive.
                Wearable.getMessageClient(app).addListener(this)
            } catch (ignored: Throwable) {
            }
        }
        // Runs until the channel is closed or the scope is cancelled.
        scope.launch { sendLoop() }
    }

    private suspend fun sendLoop() {
        // Messages are sent strictly one after another, so a slow node lookup or send delays every
        // later message.
        for (message in messageQueue) {
            sendMessageToNodes(message)
        }
    }

    /**
     * Can be called from any thread, because trySend never suspends. Empty messages and messages
     * sent while disabled are dropped silently.
     */
    fun enqueueMessage(message: String) {
        if (!enabled) return
        if (message.isEmpty()) return
        // Fails when the buffer is full or the channel is closed. The message is then lost, and
        // only a warning is logged.
        if (messageQueue.trySend(message).isFailure) {
            Log.w("MiddlewareProvider", "Message queue rejected: $message")
        }
    }

    /**
     * Null fields become empty strings, so the watch always receives all five keys.
     */
    suspend fun sendWorkoutSnapshot(l: StateData) {
        if (!enabled) return
        val path = "/vmfit/workout_data"
        val il = PutDataMapRequest.create(path)
        val n = il.dataMap
        n.putString("field1Value", l.field1Value ?: "")
        n.putString("field2Value", l.field2Value ?: "")
        n.putString("field3Value", l.field3Value ?: "")
        n.putString("field4Value", l.field4Value ?: "")
        n.putString("field5Value", l.field5Value ?: "")
        // The changing timestamp makes each data item differ from the last, so the data layer
        // reports a change even when all five fields repeat.
        n.putLong("updatedAt", System.currentTimeMillis())

        // Urgent requests are synced right away instead of being batched by the data layer.
        val request = il.asPutDataRequest().setUrgent()
        try {
            // Queues the put-data call on the client's connection and waits for its task
            Wearable.getDataClient(app).putDataItem(request).await()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the catch-all below does not hide the caller's
            // cancellation.
            throw e
        } catch (t: Throwable) {
            Log.w("MiddlewareProvider", "Failed to send workout snapshot", t)
        }
    }

    /**
     * Each metric is written as a has-flag plus title and value strings, with null strings written
     * as empty. The watch can rely on the flag to decide whether a metric is shown.
     */
    suspend fun sendWorkoutSummary(m: WorkoutSummaryData) {
        if (!enabled) return
        val path = "/vmfit/workout_summary"
        val il = PutDataMapRequest.create(path)
        val n = il.dataMap

        n.putInt("sportId", m.sportId)
        n.putString("activityDateTime", m.activityDateTime)

        // Duration
        n.putBoolean("hasDuration", m.hasDuration)
        n.putString("durationTitle", m.durationTitle ?: "")
        n.putString("durationValue", m.durationValue ?: "")

        // Elapsed Time
        n.putBoolean("hasElapsedTime", m.hasElapsedTime)
        n.putString("elapsedTimeValue", m.elapsedTimeValue ?: "")

        // Distance
        n.putBoolean("hasDistance", m.hasDistance)
        n.putString("distanceTitle", m.distanceTitle ?: "")
        n.putString("distanceValue", m.distanceValue ?: "")

        // Average Pace
        n.putBoolean("hasAvgPace", m.hasAvgPace)
        n.putString("avgPaceTitle", m.avgPaceTitle ?: "")
        n.putString("avgPaceValue", m.avgPaceValue ?: "")

        // Max Pace
        n.putBoolean("hasMaxPace", m.hasMaxPace)
        n.putString("maxPaceTitle", m.maxPaceTitle ?: "")
        n.putString("maxPaceValue", m.maxPaceValue ?: "")

        // Max Pace
        n.putBoolean("hasMaxPace", m.hasMaxPace)
        n.putString("maxPaceTitle", m.maxPaceTitle ?: "")
        n.putString("maxPaceValue", m.maxPaceValue ?: "")

        // Average Speed
        n.putBoolean("hasAvgSpeed", m.hasAvgSpeed)
        n.putString("avgSpeedTitle", m.avgSpeedTitle ?: "")
        n.putString("avgSpeedValue", m.avgSpeedValue ?: "")

        // Max Speed
        n.putBoolean("hasMaxSpeed", m.hasMaxSpeed)
        n.putString("maxSpeedTitle", m.maxSpeedTitle ?: "")
        n.putString("maxSpeedValue", m.maxSpeedValue ?: "")

        // Elevation Gain
        n.putBoolean("hasElevationGain", m.hasElevationGain)
        n.putString("eleGainTitle", m.eleGainTitle ?: "")
        n.putString("eleGainValue", m.eleGainValue ?: "")

        // Elevation Lost
        n.putBoolean("hasElevationLost", m.hasElevationLost)
        n.putString("eleLostTitle", m.eleLostTitle ?: "")
        n.putString("eleLostValue", m.eleLostValue ?: "")

        // Calories Burned
        n.putBoolean("hasCaloriesBurned", m.hasCaloriesBurned)
        n.putString("caloriesBurnedTitle", m.caloriesBurnedTitle ?: "")
        n.putString("caloriesBurnedValue", m.caloriesBurnedValue ?: "")

        // Hydration
        n.putBoolean("hasHydration", m.hasHydration)
        n.putString("hydrationTitle", m.hydrationTitle ?: "")
        n.putString("hydrationValue", m.hydrationValue ?: "")

        n.putLong("updatedAt", System.currentTimeMillis())

        val request = il.asPutDataRequest().setUrgent()
        try {
            // Queues the put-data call on the client's connection and waits for its task
            Wearable.getDataClient(app).putDataItem(request).await()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Log.w("MiddlewareProvider", "Failed to send workout summary", t)
        }
    }

    /**
     * A failed node lookup drops the message. A failure on one node does not stop the others: with
     * two nearby nodes, if the first send throws, the second still receives the message.
     */
    suspend fun sendMessageToNodes(message: String) {
        if (!enabled) return
        val nodes = try {
            // Only directly connected nodes are kept. Nodes reachable only through the cloud are
            // skipped.
            Wearable.getNodeClient(app).connectedNodes.await().filter { it.isNearby }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Log.w("MiddlewareProvider", "Failed getting connected nodes", t)
            return
        }

        if (nodes.isEmpty()) {
            Log.w("MiddlewareProvider", "No connected nodes for message: $message")
            return
        }

        for (node in nodes) {
            try {
                // The text is encoded as UTF-8 bytes by toByteArray.
                Wearable.getMessageClient(app)
                    .sendMessage(node.id, MESSAGE_PATH, message.toByteArray())
                    .await()
                Log.d("MiddlewareProvider", "Message sent to ${node.displayName}:${node.id}")
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Log.w("MiddlewareProvider", "Failed sending message to ${node.displayName}:${node.id}", t)
            }
        }
    }

    /**
     * A message from the watch: commands on "/vmfit/command" are carried out by the wear command
     * handler of CallbackDispatcher.
     */
    override fun onMessageReceived(event: MessageEvent) {
        // A new dispatcher is built for each event, and this provider is passed to it.
        CallbackDispatcher(CallbackDispatcher.WEAR_COMMAND, event).onMessageReceived(this)
    }

    companion object {
        /** Path of the text messages sent to the watch. */
        const val MESSAGE_PATH = "/vmfit/message"

        /**
         * A shared static reference. JvmField exposes it to Java as a plain field, without
         * accessors.
         */
        @JvmField
        var instance: MiddlewareProvider? = null
    }
}
