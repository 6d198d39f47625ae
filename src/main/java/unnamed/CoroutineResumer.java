/*
 * Resumes ContinuationRunner.execute after a suspension: o saves the value it is resumed with in
 * result, sets label's top bit and calls execute again with this object.
 */
package unnamed;

public final class CoroutineResumer extends nx {

    public final ContinuationRunner owner;
    public Object result;
    public int label;

    public ContinuationState pendingSource;
    public ContinuationRunner pendingFlow;

    public CoroutineResumer(ContinuationRunner owner, nx completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContinuationRunner.execute(this.owner, this);
    }
}
