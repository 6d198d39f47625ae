/*
 * Adapts a Room database implementation to the transaction handle interface: each statement is
 * prepared and closed per call, awaitCommit reports whether the underlying database is inside a
 * transaction, and executeTransaction begins a transaction in the requested mode, runs the block,
 * marks it successful only if the block returns, and always ends it.
 */
package unnamed

class TransactionExecutor(private val delegate: RoomDatabaseImpl) : TransactionHandle, RoomDatabaseProvider {

    override suspend fun <R> withStatement(sql: String, block: (DatabaseStatement) -> R): R {
        return delegate.prepare(sql).use { block(it) }
    }

    override val database: DatabaseConnection
        get() = delegate

    override suspend fun awaitCommit(): Boolean {
        return delegate.db.inTransaction()
    }

    override suspend fun <T> beginTransaction(mode: TransactionMode, block: suspend (TransactionLocalOperator) -> T): T {
        return executeTransaction(mode, block)
    }

    suspend fun <T> executeTransaction(
        mode: TransactionMode,
        block: suspend (TransactionLocalOperator) -> T
    ): T {
        val db = delegate.db
        db.inTransaction()
        when (mode) {
            TransactionMode.DEFERRED -> {
                // Uses the hidden session API through reflection when it is available.
                if (SupportDatabase.beginTransactionMethod.value != null &&
                    SupportDatabase.threadSessionMethod.value != null
                ) {
                    val beginMethod = SupportDatabase.beginTransactionMethod.value!!
                    val threadSessionMethod = SupportDatabase.threadSessionMethod.value!!
                    // checkNotNull throws IllegalStateException if the thread session getter
                    // returns null.
                    val session = checkNotNull(threadSessionMethod.invoke(db.sqliteDatabase))
                    beginMethod.invoke(session, 0, null, 0, null)
                } else {
                    db.beginTransaction()
                }
            }
            // IMMEDIATE uses a non-exclusive begin, while EXCLUSIVE and the fallback DEFERRED path
            // use the plain begin.
            TransactionMode.IMMEDIATE -> db.beginTransactionNonExclusive()
            TransactionMode.EXCLUSIVE -> db.beginTransaction()
        }
        try {
            val result = block(TransactionContinuation(1, this))
            db.setTransactionSuccessful()
            return result
        } finally {
            // If the block throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // the transaction back.
            db.endTransaction()
            db.inTransaction()
        }
    }
}
