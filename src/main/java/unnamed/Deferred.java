package unnamed;

import java.io.Serializable;

/**
 * Holder of one value (a trip, a file, a result) shared between the steps of one job; null until set, like LongHolder.
 */
public final class Deferred implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
