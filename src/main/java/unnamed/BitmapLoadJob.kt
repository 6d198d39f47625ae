/*
 * Loads the share bitmap for a ShareViewModel as a hand-written coroutine state machine.
 * invokeSuspend reads the owner's detail, line and marker settings and renders through
 * BitmapRenderTask on Dispatchers.Default. It then posts the bitmap to image, stores it in
 * owner.bitmap and clears loading. label records whether the render call has already returned, and
 * create copies every parameter into a fresh job for each start. A failure while rendering or
 * posting clears loading and posts a failure Event(true) instead of the bitmap.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import android.graphics.Bitmap

class BitmapLoadJob(
    val owner: ShareViewModel,
    val id: Long,
    val source: BackgroundType,
    val name: String,
    val width: Int,
    val height: Int,
    val scale: Double,
    continuation: Continuation<*>?
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    // 0 before the render call, 1 once it has resumed
    var label = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Each call builds a new job through create and runs it with Unit, so every start begins
        // at label 0 rather than reusing this instance's state.
        return (create(
            completion as Continuation<*>?,
            value
        ) as BitmapLoadJob).invokeSuspend(
            Unit
        )
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return BitmapLoadJob(
            owner,
            id,
            source,
            name,
            width,
            height,
            scale,
            completion
        )
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var failed = false
        var result: Any? = null
        // Label 1 means the render call suspended and value is its result or wrapped failure;
        // throwOnFailure turns a failure into the failed path. Any other nonzero label is reported
        // and returns null.
        if (label != 0) {
            if (label != 1) {
                Logger2.fault("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                Results.throwOnFailure(value)
                result = value
            } catch (e: Throwable) {
                failed = true
            }
        } else {
            Results.throwOnFailure(value)
            try {
                val api = owner.api
                val showDetails = owner.showDetails()
                val lineStyle = owner.lineStyle()
                val markerStyle = owner.markerStyle()
                // The label must be set before the call, so a later resume takes the label-1
                // branch and does not start a second render.
                this.label = 1
                result = Coroutines.withContext(
                    kotlinx.coroutines.Dispatchers.Default,
                    BitmapRenderTask(api, id, scale, source, name, showDetails, width, height, true, lineStyle, markerStyle, null),
                    this
                )
                // When rendering suspends, the marker is returned to the caller and the bitmap
                // arrives later through a resume with label 1.
                if (result === suspended) return suspended
            } catch (e: Throwable) {
                failed = true
            }
        }
        if (!failed) {
            try {
                val bitmap = result as Bitmap
                val image = owner.image
                val loading = owner.loading
                image.postValue(bitmap)
                owner.bitmap = bitmap
                loading.postValue(false)
            } catch (e: Throwable) {
                failed = true
            }
            if (!failed) {
                owner.loading.postValue(false)
                return Unit
            }
        }
        // Reached only when rendering, the cast to Bitmap or posting failed; the owner then sees
        // loading false plus a failure event.
        try {
            owner.loading.postValue(false)
            owner.failure.postValue(
                Event(
                    true
                )
            )
        } catch (e: Throwable) {
            owner.loading.postValue(false)
            throw e
        }
        owner.loading.postValue(false)
        return Unit
    }
}
