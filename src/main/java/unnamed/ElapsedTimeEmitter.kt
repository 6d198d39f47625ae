package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService

/**
 * Collector that either forwards indexed values to a channel or emits
 * elapsed seconds as formatted duration text to another collector.
 */
class ElapsedTimeEmitter : FlowCollector<Any?> {
    /**
     * 0 forwards values to a channel; 1 formats elapsed seconds as text.
     */
    @JvmField val caseIndex: Int
    @JvmField val argFirst: Any?
    @JvmField val argSecond: Int

    constructor(argFirst: SendChannel<Any?>?, argSecond: Int) {
        this.caseIndex = 0
        this.argFirst = argFirst
        this.argSecond = argSecond
    }

    constructor(argFirst: FlowCollector<Any?>?, wearManagerService: WearManagerService?, argSecond: Int) {
        this.caseIndex = 1
        this.argFirst = argFirst
        this.argSecond = argSecond
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val sink = argFirst as SendChannel<Any?>
                // argSecond tags each value with this emitter's index.
                sink.send(IndexedValue(argSecond, value))
                // Yield to the dispatcher before finishing.
                yield()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val collector = argFirst as FlowCollector<Any?>
                // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
                val elapsedSeconds = (value as Number).toLong()
                val hours = elapsedSeconds / 3600L
                val min = elapsedSeconds % 3600L / 60L
                val sec = elapsedSeconds % 60L
                // argSecond equal to 1 is passed to formatDuration as its flag; any other
                // value passes false.
                val s1 = Formatter.formatDuration(hours, min, sec, argSecond == 1)
                collector.emit(s1)
            }
        }
    }
}
