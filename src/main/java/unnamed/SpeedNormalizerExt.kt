package unnamed

/**
 * Normalizes the GPS speeds of the trip through the speed normalizer (the DispatchHolder that
 * AppContainer.createSyncHelper builds): the track file is rewritten with smoothed speeds after a
 * speed_ backup is kept, and the trip's speeds are updated. Returns true when the trip was
 * normalized; fails with StorageException when storage is low or the track cannot be used.
 */
suspend fun DispatchHolder.normalizeSpeed(tripId: Long): Boolean =
    runWhenStorageAvailable(tripId) as Boolean
