/*
 * A continuation for FlowOperator.collect. On resume it records the value, sets the sign bit of
 * label and calls collect again with itself. The saved fields keep state between those calls.
 */
package unnamed;

public final class GatedContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Object savedValue;
    public int savedIndex;
    public final FlowOperator owner;

    public GatedContinuation(FlowOperator owner, Function owner2) {
        super(owner2);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object unit) {
        result = unit;
        label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
