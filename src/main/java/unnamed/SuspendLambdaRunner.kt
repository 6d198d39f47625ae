/*
 * Wraps a mapper into a suspend lambda that either runs it directly on the handle's database or
 * inside a deferred or immediate transaction. For immediate transactions, the change tracker is
 * synced before and a refresh is queued after, each only when handle.awaitCommit() returns false.
 */
package unnamed

internal fun <R> transactionRunner(
    transactional: Boolean,
    deferred: Boolean,
    lockProvider: LockProvider,
    resultMapper: (DatabaseConnection) -> R,
): suspend (TransactionHandle) -> R = { handle ->
    if (!transactional) {
        resultMapper((handle as RoomDatabaseProvider).database)
    } else {
        val mode = if (deferred) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
        // Deferred (read) transactions leave the change tracker alone.
        if (!deferred) {
            if (!handle.awaitCommit()) {
                lockProvider.getChangeTracker().sync()
            }
        }
        val result = handle.beginTransaction(mode) {
            resultMapper((it as RoomDatabaseProvider).database)
        }
        if (!deferred) {
            if (!handle.awaitCommit()) {
                val tracker = lockProvider.getChangeTracker()
                // The refresh is queued rather than run, and only after the transaction block has
                // returned.
                tracker.refreshQueue.enqueue(tracker.refreshTask, tracker.refreshCallback)
            }
        }
        result
    }
}
