/*
 * A static initializer runs when the class first loads; it builds a one-element list of the header
 * name "X-Cloud-Trace-Context" and starts a Tracestate builder.
 */
package unnamed;

import io.opencensus.trace.Tracestate;
import java.util.Collections;

public final class HeaderConstants {
    static {
        Collections.singletonList("X-Cloud-Trace-Context");
        Tracestate.builder();
    }
}
