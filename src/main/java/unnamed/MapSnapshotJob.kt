package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import com.sylevel.vmfit.R
import org.maplibre.android.camera.CameraPosition

/**
 * Requests a share link for the owner's trip. On success it clears progress, emits the link (which
 * may be null) and refreshes. Any failure clears progress and emits a generic error.
 */
class MapSnapshotJob(
    val owner: TripDetailViewModel,
    val animated: Boolean,
    val position: CameraPosition?,
    continuation: Continuation<*>?
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    // 0 before the link request, 1 once it has resumed
    var label = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(
            completion as Continuation<*>?,
            value
        ) as MapSnapshotJob).invokeSuspend(
            Unit
        )
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return MapSnapshotJob(
            owner,
            animated,
            position,
            completion
        )
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var result = value
        var failed = false
        if (label != 0) {
            if (label != 1) {
                Logger2.fault("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                Results.throwOnFailure(result)
            } catch (e: Throwable) {
                failed = true
            }
        } else {
            Results.throwOnFailure(result)
            try {
                val linkBuilder = AppContainer.instance!!.tripSync
                val tripId = owner.tripId
                // Without a camera position the link is requested with zoom 0.0.
                val zoom = position?.zoom ?: 0.0
                // Set before the call so that resuming after suspension enters the label 1 branch.
                this.label = 1
                result = (suspend { createLink(linkBuilder, tripId, animated, zoom) }).startCoroutineUninterceptedOrReturn(this)
                if (result === suspended) return suspended
            } catch (e: Throwable) {
                failed = true
            }
        }
        if (!failed) {
            try {
                val link = result as String?
                owner.exportProgress.postValue(null)
                owner.tripMessage.postValue(
                    Event(link)
                )
                owner.notifyTripChanged()
                return Unit
            } catch (e: Throwable) {
                // Falls through to the error state below
            }
        }
        owner.exportProgress.postValue(null)
        owner.exportError.postValue(
            Event(
                DialogState(
                    null,
                    StringResource(R.string.something_went_wrong_title, arrayOf<Any>()),
                    StringResource(R.string.something_went_wrong_message, arrayOf<Any>()),
                    1
                )
            )
        )
        return Unit
    }

    /**
     * The backend's share link of the trip: the trip drawn on a map is uploaded as its share image
     * (with the track when animated is set) through the trip remote (TripSyncManager kind 11), and
     * the link is stored on the trip. zoom is the details map's zoom; the image frames the whole
     * track instead.
     */
    private suspend fun createLink(remote: TripSyncManager, tripId: Long, animated: Boolean, @Suppress("UNUSED_PARAMETER") zoom: Double): String? {
        val container = AppContainer.instance ?: throw IllegalStateException("First call 'init' function from onCreate() method in Application class!")
        val trip = container.tripService.getTripById(tripId) ?: return null
        val renderer = ShareRenderer(container.app, container.sessionStore, container.tripService)
        val bitmap = kotlinx.coroutines.coroutineScope {
            BitmapRenderTask(renderer, tripId, 1.0, BackgroundType.MAP, "", true, 1080, 1080, false, 1, 0, null).invoke(this)
        }
        val link = remote.createActivityLink(container.sessionStore.measurementUnits, trip, bitmap, animated) as String?
        // The trip keeps its link (the details' link row, the delete guard) before the screen reloads it.
        if (link != null) container.tripService.setLink(tripId, link)
        return link
    }
}
