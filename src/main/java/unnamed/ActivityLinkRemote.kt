package unnamed

import android.graphics.Bitmap
import quanovex.biz.gpstrack.db.types.TripRecord

/**
 * The backend's share links of trips ("activity links"): creating one from the trip, its share
 * image and optionally its track, and deleting one. TripSyncManager (kind 11) implements it.
 */
interface ActivityLinkRemote {
    /** Resumes with what the backend answered; see LinkDeleteCallback. */
    suspend fun deleteActivityLink(link: String): Any?

    /** Resumes with the new link; see GeocoderHelper kind 7. */
    suspend fun createActivityLink(units: UnitSystem, record: TripRecord, bitmap: Bitmap, includeTrack: Boolean): Any?
}
