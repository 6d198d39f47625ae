/*
 * transform casts its first argument to ValueFunction and applies it to the second; setResult
 * completes this future with set.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureTransform extends TransformFuture {
    @Override
    public final void setResult(Object obj) {
        set(obj);
    }

    @Override
    public final Object transform(Object obj, Object obj2) {
        return ((ValueFunction) obj).apply(obj2);
    }

    public FutureTransform(ListenableFuture listenableFuture, Object obj) {
        super(listenableFuture, obj);
    }
}
