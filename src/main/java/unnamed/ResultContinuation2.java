/*
 * Continuation frame for TripValueFormatter.emit: on resume it stores the result, sets the sign
 * bit of state with Integer.MIN_VALUE, and calls emit again passing itself, leaving the lower bits
 * of state unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation2 extends ContinuationImpl {
    public Object value;
    public int state;
    public final TripValueFormatter formatter;

    public ResultContinuation2(TripValueFormatter tripValueFormatter, Continuation continuation) {
        super(continuation);
        this.formatter = tripValueFormatter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.formatter.emit(null, this);
    }
}
