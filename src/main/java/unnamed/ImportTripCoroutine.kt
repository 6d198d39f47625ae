package unnamed

import android.database.sqlite.SQLiteDatabase
import com.sylevel.vmfit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quanovex.biz.gpstrack.db.types.TripRecord
import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData

internal class ImportTripCoroutine(
    private val controller: ImportTripResultsViewModel,
    private val trip: TripRecord,
    private val result: ImportTripResultData
) {
    /**
     * The new row is written first and the old trip row removed only after that succeeds, so a
     * failed import leaves the original trip in place.
     */
    suspend fun runImport() {
        val dataSource = controller.dataSource as SqliteTripDataSource
        val database: SQLiteDatabase = (dataSource.dbHelper as DatabaseHelper).database
        val tripId = dataSource.insertTrip(
            TripWriter(database),
            DatabaseQuery(database, 6),
            trip,
            dataSource.preferences.getFloatValue(),
            false,
            BackupAction.GPX
        )
        // -1 means the trip could not be stored
        if (tripId == -1L) {
            // On failure nothing is deleted, no reload is flagged and work() is not called.
            controller.events.postEvent(
                ShowDialogEvent(
                    DialogState(
                        null,
                        ResourceString(R.string.something_went_wrong_title),
                        ResourceString(R.string.error_trip_import_failed),
                        1
                    )
                )
            )
            return
        }

        controller.shouldReloadTripsOnFinish = true
        controller.dataSource.deleteTrip(trip.rowId)

        withContext(Dispatchers.Main) {
            // work() is called on the main dispatcher.
            controller.work(result, executeImport = true)
        }
    }

    suspend fun runDelete() {
        // A trip without a track file name skips file removal, but its row is still deleted.
        trip.getTrackFileName()?.let {
            TripFileUtils.deleteTripFile(controller.settings, it, true)
        }
        controller.dataSource.deleteTrip(trip.rowId)

        withContext(Dispatchers.Main) {
            controller.work(result, executeImport = false)
        }
    }
}
