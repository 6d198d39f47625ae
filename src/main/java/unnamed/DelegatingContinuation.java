/*
 * A continuation for ChannelFlowOperator.produce. When resumed, it stores the result, sets the
 * sign bit of label and calls produce again with itself. This follows the Kotlin coroutine
 * state-machine pattern, where that bit marks a resumed call.
 */
package unnamed;

public final class DelegatingContinuation extends ContinuationBase {
    public Object result;
    public ChannelScope scope;
    public int label;
    public final ChannelFlowOperator owner;

    public DelegatingContinuation(ChannelFlowOperator owner, ContinuationBase abstractCoroutine) {
        super(abstractCoroutine);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.produce(null, this);
    }
}
