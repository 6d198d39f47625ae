/*
 * Resolves a place name for coordinates by trying three sources in order: a cached record in the
 * local database matched by geohash, the server's place endpoint when the network is up, and the
 * platform Geocoder. Names from the server or geocoder are stored through
 * TripSyncManager.savePlace, so a later lookup in the same geohash cell can be answered from the
 * cache. Returns null when no source yields a name.
 */
package unnamed

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.gson.JsonObject
import kotlinx.coroutines.suspendCancellableCoroutine
import quanovex.biz.gpstrack.wear.middle.utils.GeoHash
import kotlin.coroutines.resume

suspend fun ReverseGeocodeCoroutine(holder: TripSyncManager, latitude: Double, longitude: Double): String? {
    val application = (holder.first as AppContainer).database
    val ghash = GeoHash.fromCoordinates(latitude, longitude).toString()
    // With no wildcards in the pattern, the LIKE clause matches the geohash as a whole string.
    val cachedPlace = TripTagDao("place", application!!, 1).findFirst("geo_hash LIKE('${ghash}')") as GeoNameRecord?
    if (cachedPlace != null) {
        return cachedPlace.name
    }
    // Ask the server when a connection is available
    val remoteResult = if ((holder.fourth as NetworkServiceFactory).isNetworkAvailable()) {
        suspendCancellableCoroutine<Any?> { cont ->
            val json = JsonObject().apply {
                addProperty("lat", latitude)
                addProperty("lon", longitude)
            }.toString()
            // The answer is {"name": ...}; a failed or empty answer resumes with null.
            (holder.second as DriveServiceBuilder).request(HttpMethod.POST, "place", json, RequestCallback { response ->
                val body = response.body
                val name = if (response.isSuccessful && body != null && body.isJsonObject) body.asJsonObject.get("name")?.takeIf { !it.isJsonNull }?.asString else null
                // Skips resuming once the coroutine has already been cancelled.
                if (cont.isActive) cont.resume(name)
            })
        }
    } else null
    val remotePlace = remoteResult as String?
    if (remotePlace != null) {
        TripSyncManager.savePlace(holder, latitude, longitude, remotePlace)
        return remotePlace
    }
    if (!Geocoder.isPresent()) {
        return null
    }
    // Fall back to the platform geocoder
    val addresses = suspendCancellableCoroutine<List<Address>> { cont ->
        val geocoder = holder.fifth as Geocoder
        val callback: (List<Address>) -> Unit = { cont.resume(it) }
        val empty = emptyList<Address>()
        // From API 33 the listener form is used, where an error yields an empty list; older levels
        // call the blocking overload, where a null result or a thrown error both become an empty
        // list.
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    callback(addresses)
                }

                override fun onError(errorMessage: String?) {
                    callback(empty)
                }
            })
        } else {
            try {
                callback(geocoder.getFromLocation(latitude, longitude, 1) ?: empty)
            } catch (e: Throwable) {
                callback(empty)
            }
        }
    }
    if (addresses.isEmpty()) {
        return null
    }
    val address = addresses[0]
    // The locality is preferred, with subAdminArea used when it is null; an empty name is returned
    // but not cached.
    val name = address.locality ?: address.subAdminArea
    if (!name.isNullOrEmpty()) {
        TripSyncManager.savePlace(holder, latitude, longitude, name)
    }
    return name
}
