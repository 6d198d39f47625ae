package unnamed

import quanovex.biz.gpstrack.trip.service.ware.WearManagerService

/**
 * Collector that either forwards indexed values to a [MessageChannel] or emits
 * elapsed seconds as formatted duration text to another collector.
 */
class ElapsedTimeEmitter : ValueCollector {
    /**
     * 0 forwards values to a MessageChannel; 1 formats elapsed seconds as text.
     */
    @JvmField val caseIndex: Int
    @JvmField val argFirst: Any?
    @JvmField val argSecond: Int

    constructor(argFirst: MessageChannel?, argSecond: Int) {
        this.caseIndex = 0
        this.argFirst = argFirst
        this.argSecond = argSecond
    }

    constructor(argFirst: ValueCollector?, wearManagerService: WearManagerService?, argSecond: Int) {
        this.caseIndex = 1
        this.argFirst = argFirst
        this.argSecond = argSecond
    }

    override fun emit(value: Any?, continuation: Resumable?): Any? {
        val unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                val cont: ForwardContinuation =
                    if (continuation is ForwardContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                        continuation.label -= Int.MIN_VALUE
                        continuation
                    } else {
                        ForwardContinuation(this, continuation)
                    }
                val outcome = cont.result
                when (cont.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(outcome)
                        val sink: ItemSink = argFirst as MessageChannel
                        // argSecond tags each value with this emitter's index.
                        val item = IndexedItem(argSecond, value)
                        cont.label = 1
                        if (sink.put(cont, item) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(outcome)
                    2 -> {
                        ResultChecks.throwOnFailure(outcome)
                        return unit
                    }
                    else -> {
                        AppLog.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Yield to the dispatcher before finishing.
                cont.label = 2
                val context = cont.savedContext
                JobChecks.ensureActive(context)
                val dispatched = Intercept.intercepted(cont) as? DispatchedResume
                val yieldResult: Any?
                if (dispatched == null) {
                    yieldResult = unit
                } else {
                    val dispatcher = dispatched.dispatcher
                    // When no dispatch is needed, YieldMarker is added to the context given to
                    // dispatchYield, and the yield is still scheduled.
                    if (DispatchChecks.isDispatchNeeded(dispatcher, context)) {
                        dispatched.state = unit
                        dispatched.resumeMode = 1
                        dispatcher.dispatchYield(context, dispatched)
                    } else {
                        val yieldContext = context.plus(YieldMarker(YieldMarker.KEY))
                        dispatched.state = unit
                        dispatched.resumeMode = 1
                        dispatcher.dispatchYield(yieldContext, dispatched)
                    }
                    yieldResult = suspended
                }
                // Any non-suspended yield result becomes unit.
                if ((if (yieldResult !== CoroutineState.COROUTINE_SUSPENDED) unit else yieldResult) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                val cont: FormatContinuation =
                    if (continuation is FormatContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                        continuation.label -= Int.MIN_VALUE
                        continuation
                    } else {
                        FormatContinuation(this, continuation)
                    }
                val outcome = cont.result
                var answer: Any? = unit
                when (cont.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(outcome)
                        val collector = argFirst as ValueCollector
                        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
                        val elapsedSeconds = (value as Number).toLong()
                        val hours = elapsedSeconds / 3600L
                        val min = elapsedSeconds % 3600L / 60L
                        val sec = elapsedSeconds % 60L
                        // argSecond equal to 1 is passed to formatDuration as its flag; any other
                        // value passes false.
                        val s1 = Formatter.formatDuration(hours, min, sec, argSecond == 1)
                        cont.label = 1
                        if (collector.emit(s1, cont) === suspended) {
                            answer = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(outcome)
                    else -> {
                        AppLog.fail("call to 'resume' before 'invoke' with coroutine")
                        answer = null
                    }
                }
                return answer
            }
        }
    }
}
