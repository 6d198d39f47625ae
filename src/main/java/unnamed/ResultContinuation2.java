package unnamed;

public final class ResultContinuation2 extends ContinuationBase {
    public Object value;
    public int state;
    public final TripValueFormatter formatter;

    public ResultContinuation2(TripValueFormatter tripValueFormatter, Continuation continuation) {
        super(continuation);
        this.formatter = tripValueFormatter;
    }

    /**
     * Stores the result, sets the top bit of state, then re-enters formatter with this
     * continuation.
     */
    @Override
    public final Object resumeWith(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.formatter.invoke(null, this);
    }
}
