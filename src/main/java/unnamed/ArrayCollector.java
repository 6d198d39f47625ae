/*
 * Fills a preallocated array of coroutine context elements, one element per call, using a counter
 * shared with the caller; the first argument only has to be a Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ArrayCollector implements Function2 {
    public final CoroutineContext[] elements;
    public final Ref.IntRef index;

    public ArrayCollector(CoroutineContext[] contexts, Ref.IntRef counter) {
        this.elements = contexts;
        this.index = counter;
    }

    // Stores each element at the next free position of the array.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Unit) obj).getClass();
        ((CoroutineContext.Element) obj2).getClass();
        Ref.IntRef counter = this.index;
        // Post-increment: if the counter holds 2, the element goes to index 2 and the counter
        // becomes 3; more calls than array slots throw ArrayIndexOutOfBoundsException.
        int i = counter.element;
        counter.element = i + 1;
        this.elements[i] = (CoroutineContext.Element) obj2;
        return Unit.INSTANCE;
    }
}
