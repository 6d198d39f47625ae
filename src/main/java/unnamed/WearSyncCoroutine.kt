package unnamed

import quanovex.biz.gpstrack.trip.service.ware.WearManagerService

suspend fun WearSyncCoroutine(this_: WearManagerService, event: Int) {
    // Event 0 follows the trip's record state (start, pause, stop) and tells the watch. Any other
    // value restarts the workout job, which pushes the five observed fields whenever one changes.
    when (event) {
        0 -> {
            this_.sensorData.recordStateHolder.collect(TripStateCollector(this_))
        }
        else -> this_.startWorkoutJob()
    }
}
