/*
 * Parses a session value of type T from a file through a ConfigSerializer; after close() sets the
 * shared flag, readSession logs an illegal state and returns null.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileSessionReader<T>(
    val file: File,
    val loader: ConfigSerializer<T>,
) : SessionReadScope {

    val closed = AtomicBoolean(false)

    override suspend fun readSession(): T? {
        if (closed.get()) {
            Logger2.illegalState("This scope has already been closed.")
            return null
        }

        return try {
            FileInputStream(file).use { inputStream -> loader.parseSession(inputStream) }
        } catch (ignore: FileNotFoundException) {
            // A FileNotFoundException leads to one more open if the file exists by then; otherwise
            // the loader's default value is returned.
            if (file.exists()) {
                FileInputStream(file).use { inputStream -> loader.parseSession(inputStream) }
            } else {
                loader.defaultValue
            }
        }
    }

    override fun close() {
        closed.set(true)
    }

}
