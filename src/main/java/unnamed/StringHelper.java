package unnamed;

import java.util.Iterator;

/** Messages for ListenerRegistry's checks. */
public final class StringHelper {
    private StringHelper() {
    }

    /** The failure for an element where none was expected: names the iterator's next element. */
    public static IllegalArgumentException unexpectedElement(Iterator it) {
        return new IllegalArgumentException("Unexpected element: " + it.next());
    }
}
