/*
 * Fetches the current weather for one position and copies it into the weather fields of the
 * TrackingManager. update() runs the fetch on the IO dispatcher. It then writes the six fields
 * only when the tracker has a service and the record's sport uses GPS. If that check fails, the
 * previous values are left untouched. Any exception instead sets all six fields to 999.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quanovex.biz.gpstrack.db.types.TripRecord

class TripStatsUpdater(
    private val tracker: TrackingManager,
    private val latitude: Double,
    private val longitude: Double,
    private val record: TripRecord
) {
    suspend fun update() {
        try {
            val locationRepository = tracker.locationRepository
            // The conditions are requested for the moment of the call.
            val timestamp = System.currentTimeMillis()
            val stats = withContext(Dispatchers.IO) {
                locationRepository.fetchConditions(
                    latitude,
                    longitude,
                    timestamp,
                    false,
                    false,
                    false,
                    UnitSystem.METRIC
                )
            }

            // 999 marks a value that is not available
            if (tracker.service != null && record.sport.getGpsEnabled()) {
                // Each missing value, or a missing current block, falls back to 999 field by
                // field.
                tracker.temperature = stats.current?.temperature ?: 999.0f
                tracker.humidity = stats.current?.humidity ?: 999
                tracker.windSpeed = stats.current?.windSpeed ?: 999.0f
                tracker.windDirection = stats.current?.windDirection ?: 999
                tracker.weatherCode = stats.current?.weatherCode ?: 999
                tracker.isDay = stats.current?.isDay ?: 999
            }
        } catch (e: Exception) {
            // CancellationException is also an Exception, so a cancelled fetch lands here too: the
            // fields are reset and the cancellation is not rethrown.
            tracker.temperature = 999.0f
            tracker.humidity = 999
            tracker.windSpeed = 999.0f
            tracker.windDirection = 999
            tracker.weatherCode = 999
            tracker.isDay = 999
        }
    }
}
