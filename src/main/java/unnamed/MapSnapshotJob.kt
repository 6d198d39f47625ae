package unnamed

import com.sylevel.vmfit.R
import org.maplibre.android.camera.CameraPosition

/**
 * Requests a share link for the owner's trip. On success it clears progress, emits the link (which
 * may be null) and refreshes. Any failure clears progress and emits a generic error.
 */
class MapSnapshotJob(
    val owner: MapViewModel,
    val animated: Boolean,
    val position: CameraPosition?,
    continuation: TaskContinuation?
) : SuspendBlock(2, continuation), CoroutineScope2 {
    // 0 before the link request, 1 once it has resumed
    var label = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(
            completion as TaskContinuation,
            value
        ) as MapSnapshotJob).invokeSuspend(
            EmptyResult.INSTANCE
        )
    }

    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
        return MapSnapshotJob(
            owner,
            animated,
            position,
            completion
        )
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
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
                val linkBuilder = owner.linkBuilder
                val tripId = owner.tripId
                // Without a camera position the link is requested with zoom 0.0.
                val zoom = position?.zoom ?: 0.0
                // Set before the call so that resuming after suspension enters the label 1 branch.
                this.label = 1
                result = linkBuilder.createLink(tripId, animated, zoom, this)
                if (result === suspended) return suspended
            } catch (e: Throwable) {
                failed = true
            }
        }
        if (!failed) {
            try {
                val link = result as String?
                owner.progress.emit(null)
                owner.shareUrl.emit(
                    Event(link)
                )
                owner.refresh()
                return EmptyResult.INSTANCE
            } catch (e: Throwable) {
                // Falls through to the error state below
            }
        }
        owner.progress.emit(null)
        owner.errorEvent.emit(
            Event(
                ErrorState(
                    null,
                    StringResource(R.string.something_went_wrong_title, arrayOf<Any>()),
                    StringResource(R.string.something_went_wrong_message, arrayOf<Any>()),
                    1
                )
            )
        )
        return EmptyResult.INSTANCE
    }
}
