/*
 * Normalizes the speed data of one activity in the background and reports through
 * key_was_normalized whether it did. doWork returns success without normalizing when the activity
 * id is missing or not positive, or when the auto-normalize preference is off (it defaults to on).
 * Otherwise it calls normalizeSpeed on the helper that AppContainer creates.
 */
package quanovex.biz.gpstrack.trip.domain.usecase.speed.worker

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.sylevel.vmfit.R
import unnamed.AppContainer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.normalizeSpeed
import java.util.concurrent.CancellationException

class SpeedNormalizerBackgroundWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val activityId = this.inputData.getLong("key_activity_id", 0L)
        // A missing id reads as the default 0, so it also ends here.
        if (activityId <= 0L) {
            return Result.success(workDataOf("key_was_normalized" to false))
        }
        val app = AppContainer.instance
            ?: error("First call 'init' function from onCreate() method in Application class!")
        val prefs = app.sessionStore
        if (!(prefs.seventh as SharedPreferences).getBoolean(
                (prefs.second as Context).getString(R.string.pref_key_auto_normalize_speed),
                true)) {
            return Result.success(workDataOf("key_was_normalized" to false))
        }
        val normalizer = app.createSyncHelper()
        try {
            normalizer.normalizeSpeed(activityId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a stop request ends the work instead of being recorded
            // as an error.
            throw e
        } catch (e: Exception) {
            // Other errors are passed to Crashlytics and still end as success with key_was_normalized =
            // false.
            FirebaseCrashlytics.getInstance().recordException(e)
            return Result.success(workDataOf("key_was_normalized" to false))
        } catch (t: Throwable) {
            // Throwables that are not Exceptions are also recorded and end as success with
            // key_was_normalized = false, so the work is never marked failed.
            FirebaseCrashlytics.getInstance().recordException(t)
            return Result.success(workDataOf("key_was_normalized" to false))
        }
        return Result.success(workDataOf("key_was_normalized" to true))
    }
}
