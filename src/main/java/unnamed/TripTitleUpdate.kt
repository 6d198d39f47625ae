package unnamed

import quanovex.biz.gpstrack.db.types.TripRecord

/**
 * Resolves a place name for the given coordinates and stores it as the trip's name.
 */
class TripTitleUpdate(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    completion: Resumable?,
    @JvmField val repository: TrackingManager,
    @JvmField val tripRecord: TripRecord
) : SuspendBlock(2, completion), TwoArgFunction {

    @JvmField var pendingRecord: TripRecord? = null
    @JvmField var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Resumable?, p1 as TaskScope?) as TripTitleUpdate).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: Resumable?, value: Any?): Resumable {
        return TripTitleUpdate(latitude, longitude, completion, repository, tripRecord)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val record: TripRecord
        var place = result
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val resolver = repository.placeResolver
                record = tripRecord
                val t = record.activityType
                pendingRecord = record
                label = 1
                // The record's activity type is passed to the resolver along with the coordinates.
                val resolved = resolver.resolve(t, latitude, longitude, this)
                if (resolved === suspended) {
                    return suspended
                }
                place = resolved
            }
            1 -> {
                record = pendingRecord!!
                ResultChecks.throwOnFailure(result)
            }
            else -> {
                AppLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The resolved value may be null, and it is stored as the name as is.
        record.setName(place as String?)
        return UnitValue.INSTANCE
    }
}
