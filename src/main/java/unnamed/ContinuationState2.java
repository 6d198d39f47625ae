/*
 * Suspended state for a call into mh3.a: resuming stores the result, sets label's top bit and
 * re-enters mh3.a with itself.
 */
package unnamed;

public final class ContinuationState2 extends nx {
    public ym0 owner;
    public Object result;
    public int label;

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return mh3.a(null, null, this);
    }

    public ContinuationState2(lx continuation) {
        super(continuation);
    }
}
