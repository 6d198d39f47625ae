package unnamed

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService

suspend fun WearSyncCoroutine(this_: WearManagerService, event: Int) {
    // Events 0–2 each collect one stream. Any other value combines the five observed fields, drops
    // repeated lists, and restarts the workout job for each new list, cancelling the previous run.
    when (event) {
        0 -> {
            this_.wearData.statusUpdates.collect(WearUpdateCollector(this_, 0))
        }
        1 -> {
            this_.wearData.recordUpdates.collect(WearRecordCollector(this_))
        }
        2 -> {
            this_.wearData.settingsUpdates.collect(WearUpdateCollector(this_, 1))
        }
        else -> combine(
            this_.observeField(this_.firstField, 1),
            this_.observeField(this_.secondField, 2),
            this_.observeField(this_.thirdField, 3),
            this_.observeField(this_.fourthField, 4),
            this_.observeField(this_.fifthField, 5),
        ) { values -> values.toList() }
            .distinctUntilChanged()
            .collectLatest { this_.startWorkoutJob(it) }
    }
}
