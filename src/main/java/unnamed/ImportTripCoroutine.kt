package unnamed

import android.database.sqlite.SQLiteDatabase
import com.sylevel.vmfit.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quanovex.biz.gpstrack.db.types.TripRecord
import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData

/**
 * Keeps (imports) or discards one trip of the GPX import summary; launched as a coroutine block.
 * The (view model, trip, result) order imports, the (trip, view model, result) order discards.
 */
class ImportTripCoroutine(
    private val controller: ImportTripResultsViewModel,
    private val trip: TripRecord,
    private val result: ImportTripResultData,
    private val executeImport: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** Import form, as launched from Java (completion is the launch's and unused here). */
    constructor(controller: ImportTripResultsViewModel, trip: TripRecord, result: ImportTripResultData, completion: Continuation<*>?) :
        this(controller, trip, result, true)

    /** Discard form, as launched from Java. */
    constructor(trip: TripRecord, controller: ImportTripResultsViewModel, result: ImportTripResultData, completion: Continuation<*>?) :
        this(controller, trip, result, false)

    override suspend fun invoke(scope: CoroutineScope) {
        if (executeImport) runImport() else runDelete()
    }

    /**
     * The new row is written first and the old trip row removed only after that succeeds, so a
     * failed import leaves the original trip in place.
     */
    suspend fun runImport() {
        val dataSource = controller.dataSource as ImportSessionStore
        val database: SQLiteDatabase = (dataSource.dbHelper as AppContainer).database
        val tripId = dataSource.importTrip(
            TripRecordTable(database),
            TripTagDao(database, 6),
            trip,
            dataSource.settings.getUserWeight(),
            false,
            BackupAction.GPX
        )
        // -1 means the trip could not be stored
        if (tripId == -1L) {
            // On failure nothing is deleted, no reload is flagged and work() is not called.
            controller.errors.postValue(
                Event(
                    DialogState(
                        null,
                        StringResource(R.string.something_went_wrong_title, arrayOf()),
                        StringResource(R.string.error_trip_import_failed, arrayOf()),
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
            controller.work(result, true)
        }
    }

    suspend fun runDelete() {
        // A trip without a track file name skips file removal, but its row is still deleted.
        trip.getTrackFileName()?.let {
            TripFileUtils.deleteTripFile(controller.settings, it, true)
        }
        controller.dataSource.deleteTrip(trip.rowId)

        withContext(Dispatchers.Main) {
            controller.work(result, false)
        }
    }
}
