/*
 * Holds integer-keyed instances that share one set of suspend checks, and reports how ready a
 * paired watch is. checkWatchState needs AppContainer to be initialized first. It then tests wear
 * support, connected nodes, nearby nodes and three permissions in that order, and returns the
 * state for the first test that fails. Both node queries go through the Wearable node client and
 * await its task.
 */
package unnamed

import android.content.Context
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException

open class SessionConfigType(
    // Selects which variant of the shared callbacks below is used.
    @JvmField val kind: Int,
) {
    // ── Watch ─────────────────────────────────────────────────────────────────

    suspend fun checkWatchState(context: Context): WatchConnectionState? {
        val container = AppContainer.instance ?: run {
            Logger2.illegalState("First call 'init' function from onCreate() method in Application class!")
            return null
        }
        // Without wear support no node query is made and the result is NO_WATCH_CONNECTED.
        if (!container.isWearSupported()) return WatchConnectionState.NO_WATCH_CONNECTED

        return try {
            if (!hasConnectedNodes(context)) return WatchConnectionState.NO_WATCH_CONNECTED

            // Reached only with at least one connected node; if none of them is nearby, the state
            // is WEAR_APP_NOT_INSTALLED.
            if (!hasWearableNodes(context)) return WatchConnectionState.WEAR_APP_NOT_INSTALLED

            // Any one missing permission among notification, background location and fine location
            // gives MISSING_PERMISSIONS.
            if (!AndroidCompatHelper.hasNotificationPermission(context)
                || !AndroidCompatHelper.hasBackgroundLocationPermission(context)
                || !AndroidCompatHelper.hasFineLocationPermission(context)
            ) return WatchConnectionState.MISSING_PERMISSIONS

            WatchConnectionState.READY
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            WatchConnectionState.NO_WATCH_CONNECTED
        }
    }

    suspend fun hasConnectedNodes(context: Context): Boolean {
        val connectedNodes = Wearable.getNodeClient(context).connectedNodes.await()
        // Any connected node counts, nearby or not.
        return connectedNodes.isNotEmpty()
    }

    /**
     * Queries the connected nodes again instead of reusing the result from hasConnectedNodes, so
     * checkWatchState makes two node queries.
     */
    suspend fun hasWearableNodes(context: Context): Boolean {
        // True when any connected node is nearby, the test MiddlewareProvider sends by.
        val capable = Wearable.getNodeClient(context).connectedNodes.await()
        return capable.any { it.isNearby }
    }

    companion object {

        @JvmField val TYPE_ONE: SessionConfigType = SessionConfigType(1)
        @JvmField val TYPE_TWO: SessionConfigType = SessionConfigType(2)
        @JvmField val TYPE_THREE: SessionConfigType = SessionConfigType(3)
        @JvmField val TYPE_FOUR: SessionConfigType = SessionConfigType(4)
        @JvmField val TYPE_FIVE: SessionConfigType = SessionConfigType(5)
        @JvmField val TYPE_SIX: SessionConfigType = SessionConfigType(6)
        @JvmField val TYPE_SEVEN: SessionConfigType = SessionConfigType(7)
        @JvmField val TYPE_EIGHT: SessionConfigType = SessionConfigType(8)
        @JvmField val TYPE_NINE: SessionConfigType = SessionConfigType(9)
        @JvmField val TYPE_TEN: SessionConfigType = SessionConfigType(10)
        @JvmField val TYPE_ELEVEN: SessionConfigType = SessionConfigType(11)
        @JvmField val TYPE_TWELVE: SessionConfigType = SessionConfigType(12)
        /**
         * The kinds jump from 12 to 14 here.
         */
        @JvmField val TYPE_FOURTEEN: SessionConfigType = SessionConfigType(14)
        @JvmField val TYPE_FIFTEEN: SessionConfigType = SessionConfigType(15)
        @JvmField val TYPE_SIXTEEN: SessionConfigType = SessionConfigType(16)
        @JvmField val TYPE_SEVENTEEN: SessionConfigType = SessionConfigType(17)
        @JvmField val TYPE_EIGHTEEN: SessionConfigType = SessionConfigType(18)
        @JvmField val TYPE_NINETEEN: SessionConfigType = SessionConfigType(19)
        @JvmField val TYPE_TWENTY: SessionConfigType = SessionConfigType(20)

    }

}
