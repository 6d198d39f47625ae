/*
 * Continuation state for a suspending call on CoroutineOwnerBase: resuming stores the result, sets
 * label's top bit and re-enters owner.b with this object.
 */
package unnamed;

public final class ResultContinuation4 extends nx {
    public Object result;
    public int label;
    public final CoroutineOwnerBase owner;

    public ResultContinuation4(CoroutineOwnerBase coroutineOwnerBase, lx continuation) {
        super(continuation);
        this.owner = coroutineOwnerBase;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
