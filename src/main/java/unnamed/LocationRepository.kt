package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Weather and air data for a place from the backend (POST "conditions"). Built by AppContainer
 * (locationRepo) with the shared API client.
 */
class LocationRepository(
    @JvmField val service: DriveServiceBuilder,
    @JvmField val network: NetworkServiceFactory,
    @JvmField val container: AppContainer
) {
    /**
     * The conditions at latitude/longitude for timeMillis. withHourly and withAirHealth ask for
     * the optional parts, withSun for sunrise/sunset in the hourly labels; units is sent as its
     * index so formatted texts come in the user's units. A failed request throws IOException.
     */
    suspend fun fetchConditions(
        latitude: Double,
        longitude: Double,
        timeMillis: Long,
        withHourly: Boolean,
        withAirHealth: Boolean,
        withSun: Boolean,
        units: UnitSystem
    ): CurrentConditions = suspendCancellableCoroutine { cont ->
        val json = JsonObject().apply {
            addProperty("lat", latitude)
            addProperty("lon", longitude)
            addProperty("time", timeMillis)
            addProperty("hourly", withHourly)
            addProperty("air_health", withAirHealth)
            addProperty("sun", withSun)
            addProperty("measurement_units", units.index)
        }.toString()
        service.request(HttpMethod.POST, "conditions", json, RequestCallback { response ->
            if (!cont.isActive) {
                return@RequestCallback
            }
            val body = response.body
            if (response.isSuccessful && body != null && body.isJsonObject) {
                cont.resume(Gson().fromJson(body, CurrentConditions::class.java))
            } else {
                cont.resumeWithException(IOException("conditions request failed with status " + response.statusCode))
            }
        })
    }
}
