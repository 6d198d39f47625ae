package unnamed

import kotlinx.coroutines.CoroutineScope
import quanovex.biz.gpstrack.db.types.TripRecord

/**
 * Resolves a place name for the given coordinates and stores it as the trip's name.
 * A suspend block for launch(): TrackingManager starts it on the first fix of a GPS trip.
 */
class TripTitleUpdate(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val repository: TrackingManager,
    @JvmField val tripRecord: TripRecord
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val resolver = repository.placeResolver
        val record = tripRecord
        // The record's activity type is passed to the resolver along with the coordinates.
        val place = resolver.resolve(record.sport, latitude, longitude)
        // The resolved value may be null, and it is stored as the name as is.
        record.setName(place)
    }
}
