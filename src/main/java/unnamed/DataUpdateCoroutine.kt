/*
 * Two suspend helpers move a value between caller and a ContinuationRunner store.
 * DataUpdateCoroutine copies the stored value and counter into holders, and on a
 * StoreReadException writes the holder's value back instead. DataUpdateCoroutineWithStore
 * transforms the read data on the given context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun DataUpdateCoroutine(
    valueHolder: ValueHolder,
    store: ContinuationRunner,
    countHolder: IntHolder,
) {
    try {
        valueHolder.value = store.readValue()
        countHolder.value = store.getCounter().current()
    }
    catch (e: StoreReadException) {
        // The count kept here is whatever writeValue returns.
        countHolder.value = store.writeValue(valueHolder.value, true)
    }
}

suspend fun DataUpdateCoroutineWithStore(
    store: ContinuationRunner,
    context: CoroutineContext,
    transform: suspend (Any?) -> Any?,
): Any? {
    val flags = ContinuationRunner.readState(store, true)
    val newData = withContext(context) { transform(flags.data) }
    // The stored value must not have been changed in place by the transform
    if ((flags.data?.hashCode() ?: 0) != flags.hash) {
        throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
    }
    // An equal result skips the write entirely.
    if (flags.data != newData) {
        store.writeValue(newData, true)
    }
    return newData
}
