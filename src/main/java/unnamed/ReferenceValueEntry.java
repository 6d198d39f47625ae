/*
 * An entry whose referent and hash go to bb1 together with a ReferenceQueue. Its value lives in a
 * volatile holder, which starts as fc1.u and is read on every getValue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public class ReferenceValueEntry extends bb1 implements cc1 {
    public volatile dc1 valueHolder = fc1.u;

    public ReferenceValueEntry(ReferenceQueue queue, Object referent, int hash) {
        super(queue, referent, hash);
    }

    @Override
    public final dc1 a() {
        return this.valueHolder;
    }

    @Override
    public final Object getValue() {
        return this.valueHolder.get();
    }
}
