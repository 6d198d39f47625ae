/*
 * Closeable session with reader and writer channels that can create further sessions for a path.
 */
package unnamed;

import java.io.Closeable;

public interface Session extends Closeable {
    Session createSession(String path, SessionChannel writer, LoaderState reader);

    SessionChannel getReader();

    SessionChannel getWriter();

}
