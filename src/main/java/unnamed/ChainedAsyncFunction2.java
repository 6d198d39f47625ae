/*
 * Runs one async step chosen by the kind code: payload holds what that step needs and input is the
 * previous stage's value, and each branch casts both to its own types. The branches submit an
 * unzip task, wrap a pending future, wrap a synchronous transform result, start a refresh, or
 * throw the payload exception with the input added as suppressed.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class ChainedAsyncFunction2 implements AsyncTransform {
    public final int kind;
    public final Object payload;

    public ChainedAsyncFunction2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        try {
            switch (kind) {
                case 0:
                    final LocationRepository repo = (LocationRepository) payload;
                    final UnzippedBundle unzippedBundle = (UnzippedBundle) input;
                    // getClass acts as a null check, throwing NullPointerException before any task
                    // is built if the repository is null.
                    repo.getClass();
                    UnzipTask unzipTask = new UnzipTask(repo, unzippedBundle);
                    TaskExecutor ioExecutor = ((ExecutorSupplier) repo.executorSource).getExecutor();
                    TaskFuture unzipFuture = new TaskFuture(unzipTask);
                    // The same TaskFuture is both run on the executor and returned, so callers see
                    // the unzip result once the task finishes.
                    ioExecutor.execute(unzipFuture);
                    return unzipFuture;
                case 1:
                    final PendingOperation pending = (PendingOperation) payload;
                    final Void v = (Void) input;
                    return FutureUtils.wrap((ListenableFuture) pending.pendingFuture.get());

                case 2:
                    final ValueTransform adapter = (ValueTransform) payload;
                    final Object data = (Object) input;
                    return FutureUtils.immediate(adapter.apply(data));

                case 3:
                    final RefreshOperation adapter1 = (RefreshOperation) payload;
                    final RefreshResult data1 = (RefreshResult) input;
                    return adapter1.lazyRefresh.start();


                default:
                    final IOException suppressor = (IOException) payload;
                    final IOException thrown = (IOException) input;
                    suppressor.addSuppressed(thrown);
                    throw suppressor;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so checked exceptions, and failed casts from
        // apply, pass through with no throws clause, and the RuntimeException return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
