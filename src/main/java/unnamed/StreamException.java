/*
 * An IOException subtype that carries only a message, with no cause.
 */
package unnamed;

import java.io.IOException;

public final class StreamException extends IOException {
    public StreamException(String msg) {
        super(msg);
    }
}
