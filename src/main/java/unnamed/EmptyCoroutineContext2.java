package unnamed;

import java.io.Serializable;

/**
 * A context with no elements: get finds nothing, plus returns the other context, and fold and
 * minusKey change nothing.
 */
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
    public final Object fold(Object initial, BinaryOperation operation) {
        return initial;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        // getClass() makes a null key throw NullPointerException.
        key.getClass();
        return this;
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent because readResolve keeps a single instance.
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
    public final ContextElement get(ContextKey key) {
        key.getClass();
        return null;
    }
}
