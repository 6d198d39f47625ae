/*
 * Holds the state of a suspending fetch call on AuthContext between suspensions. The typed fields
 * keep the call's locals, result holds the value it resumes with, and label tracks where the call
 * stopped. invokeSuspend records the result, marks label, and calls fetch again with this object
 * as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class TripStatsSuspendImpl extends ContinuationImpl {
    public long J$0;
    public boolean Z$0;
    public double D$0;
    public TripRecord L$0;
    public int I$0;
    public Object result;
    public int label;
    public final AuthContext this$0;

    public TripStatsSuspendImpl(AuthContext authContext, Continuation continuationBase) {
        super(continuationBase);
        this.this$0 = authContext;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering fetch; the lower bits still hold the
        // resume point.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(0L, false, 0.0d, this);
    }
}
