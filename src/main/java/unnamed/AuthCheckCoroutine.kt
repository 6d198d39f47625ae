/*
 * Runs the authorization check and turns any throwable, plus an awaited error code, into a
 * FailedItem.
 */
package unnamed

suspend fun ContinuationRunner.checkAuth(): Pair2<IndexedItem, Boolean> {
    val item = try {
        checkAuthorization(true)
    } catch (t: Throwable) {
        val errorCode = errorFlow().awaitErrorCode()
        FailedItem(t, errorCode)
    }
    return Pair2(item, true)
}
