/*
 * Runs one of four operations on a FileDataStore, chosen by the opcode fixed at construction, and
 * each returns a ListenableFuture. Opcode 0 returns the store's current future. Opcode 1 reads
 * from the store's URI, and opcode 2 writes the argument there; both take that URI from
 * store.uriFuture through FutureUtils.getDone. Any other opcode treats the argument as a file URI
 * and, if a sibling file ending in ".bak" exists, moves it back over the original.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class FileOperationFunction implements AsyncTransform {
    public final int opcode;
    public final FileDataStore owner;

    public FileOperationFunction(FileDataStore owner, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws IOException, ExecutionException {
        int operation = this.opcode;
        FileDataStore store = this.owner;
        switch (operation) {
            case 0:
                synchronized (store.lock) {
                    // The current future is read while holding store.lock, so the read is ordered
                    // with any other code that synchronizes on that lock.
                    return store.currentFuture;
                }
            case 1:
                Void ignored = (Void) obj;
                // The argument is ignored; the read result is wrapped in an already completed
                // future.
                return FutureUtils.immediateFuture(store.read((Uri) FutureUtils.getDone(store.uriFuture)));
            case 2:
                // The write runs synchronously on the calling thread before the completed VOID
                // future is returned.
                store.write((Uri) FutureUtils.getDone(store.uriFuture), obj);
                return CompletedFuture.VOID;
            default:
                Uri uri = (Uri) obj;
                // The backup path is the original path plus ".bak": "/files/a.pb" becomes
                // "/files/a.pb.bak". A null path becomes "null.bak" through String.valueOf.
                Uri backupUri = uri.buildUpon().path(String.valueOf(uri.getPath()).concat(".bak")).build();
                try {
                    StorageRouter router = store.storage;
                    ResolvedPath backup = router.resolve(backupUri);
                    // With no backup present, nothing is moved and the call still succeeds with
                    // VOID.
                    if (backup.backend.exists(backup.uri)) {
                        // The backup URI is resolved a second time to get the source for the move.
                        ResolvedPath source = router.resolve(backupUri);
                        ResolvedPath target = router.resolve(uri);
                        StorageBackend sourceBackend = source.backend;
                        StorageBackend targetBackend = target.backend;
                        // A rename is allowed only within one backend; different backends raise
                        // StorageException.
                        if (sourceBackend != targetBackend) {
                            throw new StorageException("Cannot rename file across backends");
                        }
                        sourceBackend.move(source.uri, target.uri);
                    }
                } catch (IOException e) {
                    // IOExceptions from resolving, checking or moving are returned as a failed
                    // future instead of being thrown.
                    return FutureUtils.immediateFailedFuture(e);
                }
                return CompletedFuture.VOID;
        }
    }
}
