/*
 * Runs speed normalization for one trip as a coroutine body and reports the outcome through the
 * view model's observable values. A false result and a StorageException both clear export progress
 * and post an error dialog; only the exception path shows the error's own message. On success the
 * trip's normalization mode becomes user-managed, progress is cleared, the export restarts and a
 * success message is posted.
 */
package unnamed

import com.sylevel.vmfit.R
import kotlinx.coroutines.CoroutineScope
import quanovex.biz.gpstrack.db.types.TripRecord

internal class NormalizeTripSpeed(
    private val viewModel: TripDetailViewModel,
    private val trip: TripRecord
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val normalized = viewModel.uploadCallback.normalizeSpeed(trip.rowId)
            if (!normalized) {
                viewModel.exportProgress.setValue(null)
                viewModel.exportError.setValue(
                    Event(
                        DialogState(
                            null,
                            StringResource(R.string.something_went_wrong_title, arrayOf()),
                            StringResource(R.string.something_went_wrong_message, arrayOf()),
                            1
                        )
                    )
                )
                // Returning here skips the mode change, so a failed normalization leaves the
                // trip's mode as it was.
                return
            }
            (viewModel.preferences as TrackingManager).setSpeedNormalizationMode(
                viewModel.tripId, TripRecord.NormalizationMode.USER_MANAGED
            )
            viewModel.exportProgress.setValue(null)
            viewModel.startExport()
            viewModel.messageEvent.setValue(Event(R.string.fragment_trip_details_normalize_speed_success))
        } catch (ex: StorageException) {
            viewModel.exportProgress.setValue(null)
            viewModel.exportError.setValue(
                Event(
                    DialogState(
                        null,
                        StringResource(R.string.something_went_wrong_title, arrayOf()),
                        StringResource(ex.error.messageResId, arrayOf()),
                        1
                    )
                )
            )
        }
    }
}
