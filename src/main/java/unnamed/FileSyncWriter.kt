/*
 * Writes a value to this session's file through the loader, then syncs it to disk; a closed
 * session throws instead.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream

internal class FileSyncWriter(
    file: File, loader: SuspendWriter
) : FileSessionReader<Any?>(file, loader) {
    suspend fun write(value: Any?) {
        if (closed.get()) error("This scope has already been closed.")

        FileOutputStream(file).use {
            loader.writeTo(value, FileOutputWrapper2(it))
            it.fd.sync()
        }
    }
}
