/*
 * A coroutine context with no elements, kept as one shared instance: get finds nothing, fold
 * returns the initial value untouched, plus returns the other context as it is, and minusKey
 * returns this same instance.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyCoroutineContext2 implements CoroutineContext, Serializable {
    private static final long serialVersionUID = 0L;
    public static final EmptyCoroutineContext2 INSTANCE;

    static {
        EmptyCoroutineContext2 instance = new EmptyCoroutineContext2();
        INSTANCE = instance;
    }

    // Keeps the singleton when deserialized
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        // Calling getClass on the argument makes a null key throw NullPointerException; plus and
        // get make the same check on their arguments.
        key.getClass();
        return this;
    }

    @Override
    public final int hashCode() {
        // Every call returns 0; equals is inherited from Object, and readResolve hands back the
        // one instance, so equal objects share this hash.
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        context.getClass();
        return context;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        key.getClass();
        return null;
    }
}
