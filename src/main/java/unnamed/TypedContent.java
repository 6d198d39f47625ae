package unnamed;

import java.io.IOException;

public interface TypedContent extends RequestBodyWriter {
    long getLength() throws IOException;

    String getType();

    boolean isReadable();
}
