/*
 * Saves the trip detail screen's current record through TrackingManager.saveTrip with the given
 * description and average speed, sending 0 for any optional metric the record lacks. Every exit,
 * including a null record, posts Event(false) to savingState.
 */
package unnamed

import quanovex.biz.gpstrack.db.types.TripRecord

suspend fun TripRecordSaveCoroutine(this_: TripDetailViewModel, description: String, avgSpeed: Float) {
    val it = (this_.tripRecord.currentValue() as TripRecord? ?: run {
        this_.savingState.post(Event(false))
        return
    })
    val timestamp = it.getTimestamp()
    val elevationGain = if (it.hasElevationGain()) it.getElevationGain() else 0.0F
    val elevationLoss = if (it.hasElevationLoss()) it.getElevationLoss() else 0.0F
    val calories = if (it.hasCalories()) it.getCalories() else 0.0F
    val fluid = if (it.hasFluid()) it.getFluid() else 0.0F
    val save = (this_.trackingManager as TrackingManager).saveTrip(description, avgSpeed, timestamp, calories, fluid, elevationGain, elevationLoss)

    // The pair's first is the success flag and its second the message posted next.
    this_.saveSucceeded = save.first as Boolean?

    this_.saveMessage.post(save.second)
    this_.savingState.post(Event(false))
}
