/*
 * Streaming content that also reports its length, its content type and whether it can be read.
 */
package unnamed;

import com.google.api.client.util.StreamingContent;
import java.io.IOException;

public interface TypedContent extends StreamingContent {
    long getLength() throws IOException;

    String getType();

    boolean isReadable();
}
