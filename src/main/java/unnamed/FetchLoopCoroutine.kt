/*
 * Runs three suspend steps on one ContinuationRunner: start collecting, collect buffered updates
 * once initialization completes, and return the cached final state or initialize and read.
 */
package unnamed

internal class FetchLoopCoroutine(
    private val manager: ContinuationRunner
) {
    suspend fun runFirst() {
        manager.beginCollecting()
    }

    suspend fun runSecond() {
        (manager.initializer.completion as CompletionSignal).await()
        ChartUtils.buffer(
            manager.updateSource().updates(),
            -1
        ).collect(UpdateCollector(0, manager))
    }

    suspend fun runThird(): Any? {
        return if (manager.stateCache.currentState() is FinalState) {
            manager.stateCache.currentState()
        } else {
            try {
                manager.initialize()
            } catch (e: Throwable) {
                // Initialization errors come back as a ReadFailure value instead of propagating,
                // so readAndCache is skipped.
                return ReadFailure(e, -1)
            }
            manager.readAndCache(false)
        }
    }
}
