/*
 * Stores the runner's next counter value in state, writes the result to the file, and, if
 * shouldNotify, pushes a ProgressEvent carrying the result's hash (0 for null), that counter value
 * and the result.
 */
package unnamed

internal class StateUpdateLambda(
    private val state: IntRef,
    private val runner: ContinuationRunner,
    private val result: Any?,
    private val shouldNotify: Boolean
) : suspend (FileSyncWriter) -> Unit {
    override suspend fun invoke(writer: FileSyncWriter) {
        state.value = (runner.counter().nextValue() as Number).toInt()

        writer.write(result)
        if (shouldNotify) {
            runner.cache.update(
                ProgressEvent(
                    result?.hashCode() ?: 0,
                    state.value,
                    result
                )
            )
        }
    }
}
