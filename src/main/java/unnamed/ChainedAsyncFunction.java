/*
 * Implements qa, whose apply turns an input into a ListenableFuture. The branch is chosen by type,
 * and each branch casts the two fixed operands, first and second, to its own helper types. Type 4,
 * the default branch, wraps another qa so that it runs inside a captured j14 context. Type 2
 * builds its result by chaining futures through several of these type-4 wrappers.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class ChainedAsyncFunction implements qa {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final ListenableFuture apply(Object obj) throws IOException, ExecutionException {
        switch (this.type) {
            case 0: {
                rx3 client = (rx3) this.first;
                kd0 config = (kd0) this.second;
                int f = ((xv3) obj).l;
                // The client's b is called only for these ten codes, and only when the config flag
                // a is set. Either way the same av0.m result is returned.
                if ((f == 29501 || f == 29537 || f == 29538 || f == 29539 || f == 29540 || f == 29541 || f == 29542 || f == 29543 || f == 29544 || f == 29547) && ((gy3) config.e).a) {
                    client.b();
                }
                return av0.m;
            }
            case 1: {
                ay3 owner = (ay3) this.first;
                ey3 request = (ey3) this.second;
                return ((cw3) owner.d.get()).a(new zx3(owner, request));
            }
            case 2: {
                List list = (List) this.first;
                d04 source = (d04) obj;
                int size = list.size();
                ArrayList arrayList = new ArrayList(size);
                Iterator it = list.iterator();
                // Only an empty list gets past this point: for any element, whatever StringUtils.h
                // returns is thrown, so size is 0 below.
                if (it.hasNext()) {
                    throw StringUtils.h(it);
                }
                rz3 collector = new rz3(this, arrayList, size);
                // The constructor takes the first operand before the type, so here w04.a() becomes
                // first and the collector becomes the wrapped function.
                ChainedAsyncFunction propagating = new ChainedAsyncFunction(w04.a(), 4, collector);
                i70 executor = i70.INSTANCE;
                ListenableFuture pending = go0.e(source.a.e.A());
                b04 step = new b04(2, source, propagating, executor);
                y transformed = go0.f(pending, new ChainedAsyncFunction(w04.a(), 4, step), executor);
                bo0 fallback = new bo0();
                h1 guarded = new h1(transformed, fallback);
                transformed.a(guarded, sx0.C(executor, guarded));
                rz3 finisher = new rz3(this, size, list);
                return go0.f(guarded, new ChainedAsyncFunction(w04.a(), 4, finisher), executor);
            }
            case 3: {
                c04 c04Var = (c04) this.first;
                g1 g1Var = (g1) this.second;
                c04Var.c((Uri) go0.b(c04Var.b), obj);
                // j is assigned while c04Var.h is held, after c has already been called with the
                // URI and the input.
                synchronized (c04Var.h) {
                    c04Var.j = g1Var;
                }
                return go0.d(obj);
            }
            default: {
                // runs the wrapped function inside the captured context and restores the previous one afterwards
                j14 context = (j14) this.first;
                // previous is whatever was in place before the swap. It is put back on both the
                // success path and the failure path.
                i14 current = w04.c();
                j14 previous = w04.b(current, context);
                qa function = (qa) this.second;
                try {
                    ListenableFuture apply = function.apply(obj);
                    if (apply != null) {
                        w04.b(current, previous);
                        return apply;
                    }
                    // This throw is caught just below, so it is also passed to r04.a, and the
                    // previous context is restored before it leaves.
                    throw new IllegalStateException("AsyncFunction should return a ListenableFuture instead of null.");
                } catch (Throwable th) {
                    try {
                        r04.a(th);
                        throw th;
                    } finally {
                        w04.b(current, previous);
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 4:
                int length = ((qa) this.second).toString().length();
                // The literal parts "propagating=[" and "]" add 14 characters, so the builder is
                // sized exactly. A wrapped function that prints as "f" gives "propagating=[f]".
                StringBuilder sb = new StringBuilder(length + 14);
                sb.append("propagating=[");
                sb.append(((qa) this.second).toString());
                sb.append(']');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ChainedAsyncFunction(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }
}
