package unnamed

import android.content.Context
import com.sylevel.vmfit.R

/**
 * Names trips: the sport's default name, and a title from the place where a GPS trip started
 * (reverse geocoded through the place cache, the backend or the platform geocoder).
 * AppContainer builds it as ActivityNamer(app, 3, tripRepo); 3 is the kind R8 gave this variant
 * of the merged class.
 */
class ActivityNamer(
    @JvmField val context: Context,
    @JvmField val kind: Int,
    @JvmField val places: TripSyncManager
) {
    /** The default name of a trip of this sport, e.g. "Running". */
    fun defaultName(sport: ActivityType): String = context.getString(sport.activityNameResId)

    /**
     * "<place> <default name>" for a trip started at latitude/longitude, or the default name when
     * no place name can be found.
     */
    suspend fun resolve(sport: ActivityType, latitude: Double, longitude: Double): String {
        val place = try {
            ReverseGeocodeCoroutine(places, latitude, longitude)
        } catch (e: Exception) {
            null
        }
        if (place.isNullOrEmpty()) {
            return defaultName(sport)
        }
        return context.getString(R.string.trip_name_place_activity, place, defaultName(sport))
    }
}
