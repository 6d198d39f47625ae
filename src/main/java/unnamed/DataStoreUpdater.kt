/*
 * Applies a suspend transform to the holder's value under a lock, rejecting calls once storage
 * reports completion, and notifies the runner before storing any changed value.
 */
package unnamed

class DataStoreUpdater(
    private val lock: UpdateLock,
    private val storage: MapLayerState,
    private val initializer: DataHolder,
    private val signal: ContinuationRunner,
) {

    suspend fun updateData(
        transform: suspend (Any?) -> Any?,
    ): Any? {
        lock.lock()
        try {
            if (storage.isComplete) {
                error("InitializerApi.updateData should not be called after initialization is complete.")
            }

            val current = initializer.value
            val updated = transform(current)

            // The comparison uses equals, so an equal result skips both the emit and the store.
            if (updated != initializer.value) {
                signal.emit(updated, false)
                initializer.value = updated
            }

            return initializer.value
        } finally {
            lock.unlock(null)
        }
    }
}
