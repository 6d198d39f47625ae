/*
 * Implements a flow collector that never collects: every emit throws the throwable given at
 * construction, which may be a checked exception thrown without any throws clause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExceptionThrower implements FlowCollector {
    public ExceptionThrower(Throwable throwable) {
        this.throwable = throwable;
    }

    // Public Methods
    @Override
    public final Object emit(Object value, Continuation continuation) {
        throw sneakyThrow(this.throwable);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged
        // whatever its class.
        throw (T) thrown;
    }

    // Fields
    public final Throwable throwable;
}
