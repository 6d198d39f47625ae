package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the suspend blocks written out as explicit state machines (Kotlin's own base for them,
 * kotlin.coroutines.jvm.internal.SuspendLambda, is internal to the standard library and cannot be
 * extended from Kotlin source). A subclass keeps its state in a label field, runs one step per
 * invokeSuspend call and passes itself as the continuation of what it awaits; resumeWith then runs
 * the next step and hands the final outcome (value or failure) to the completion.
 *
 * invokeSuspend gets the step's input in the compiled form of kotlin.Result: the value itself, or
 * a failure object that Results.throwOnFailure rethrows.
 */
abstract class SuspendBlock(
    /** Number of parameters of the block, counting the completion (2 for receiver + completion). */
    @JvmField val arity: Int,
    completion: Continuation<*>?,
) : Continuation<Any?> {
    /** Who receives this block's outcome; null for a block that is only created, never resumed. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    /** Runs the next step; returns COROUTINE_SUSPENDED when it awaits again. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** A fresh copy of this block bound to completion, with value as its receiver/argument. */
    open fun create(completion: Continuation<*>?, value: Any?): Continuation<*> =
        throw UnsupportedOperationException("create(Continuation, Any?) has not been overridden")

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /**
     * Runs the next step with result; a step that throws ends the block with that failure. When
     * the block does not suspend again its outcome goes to the completion.
     */
    override fun resumeWith(result: Result<Any?>) {
        val failure = result.exceptionOrNull()
        val input: Any? = if (failure != null) Results.failure(failure) else result.getOrNull()
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(input)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}
