package unnamed;

import java.util.Collections;

public final class HeaderConstants {
    static {
        Collections.singletonList("X-Cloud-Trace-Context");
        new HeaderKey(HeaderKey.defaultValue);
    }
}
