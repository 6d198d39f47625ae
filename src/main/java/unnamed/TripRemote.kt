package unnamed

/**
 * The backend's copy of the user's trips: upload one, delete one. TripSyncManager (kind 11)
 * implements it; AppContainer forwards its trip events here.
 */
interface TripRemote {
    fun deleteTrip(tripId: Long, callback: TripDeleteCallback)

    fun uploadTrip(tripId: Long, listener: Wrapper?)
}
