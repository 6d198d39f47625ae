/*
 * Collects one flow from a shared array into a channel through an ElapsedTimeEmitter, then counts
 * down a shared counter so that the last runner to finish closes the channel, whether it ended
 * normally or by failure.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

internal class ParallelTaskRunner(
    private val tasks: Array<Flow<Any?>>,
    private val index: Int,
    private val completedTasks: AtomicInteger,
    private val completion: SendChannel<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val elapsedTimeEmitter = ElapsedTimeEmitter(completion, index)
            // The counter must start at the number of runners sharing it.
            tasks[index].collect(elapsedTimeEmitter)
        } finally {
            // The last task to finish completes the shared target
            if (completedTasks.decrementAndGet() == 0) {
                completion.close(null)
            }
        }
    }
}
