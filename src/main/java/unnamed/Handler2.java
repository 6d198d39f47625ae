/*
 * Single callback that takes a request and an integer event code, and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Handler2 {

    void handle(HandlerRequest request, int event) throws IOException;
}
