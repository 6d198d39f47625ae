/*
 * Exposes the int constant ZERO, which the static initializer sets to 0.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        Map emptyMap = Collections.EMPTY_MAP;
    }
}
