package quanovex.biz.gpstrack.trip.domain.usecase.speed.worker

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.sylevel.vmfit.R
import unnamed.AppContainer
import unnamed.ErrorHelper
import unnamed.mh0
import java.util.concurrent.CancellationException

class SpeedNormalizerBackgroundWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val activityId = this.inputData.getLong("key_activity_id", 0L)
        // A missing id reads as 0. The run then succeeds with key_was_normalized = false, so it is
        // not treated as a failure.
        if (activityId <= 0L) {
            return Result.success(workDataOf("key_was_normalized" to false))
        }
        val app = AppContainer.instance
            ?: ErrorHelper.fail("First call 'init' function from onCreate() method in Application class!")
        val prefs = app.preferences
        if (!(prefs.sharedPreferences as SharedPreferences).getBoolean(
                (prefs.context as Context).getString(R.string.pref_key_auto_normalize_speed),
                true)) {
            return Result.success(workDataOf("key_was_normalized" to false))
        }
        val normalizer = app.speedNormalizer
        try {
            normalizer.normalize(activityId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other errors are passed to mh0 and still end as success with key_was_normalized =
            // false.
            mh0.a().b(e)
            return Result.success(workDataOf("key_was_normalized" to false))
        } catch (t: Throwable) {
            mh0.a().b(t)
            return Result.success(workDataOf("key_was_normalized" to false))
        }
        return Result.success(workDataOf("key_was_normalized" to true))
    }
}
