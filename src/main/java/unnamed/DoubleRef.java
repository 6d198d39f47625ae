/*
 * A serializable, mutable box for one double; toString returns just the value as text.
 */
package unnamed;

import java.io.Serializable;

/**
 * Mutable double box, like LongHolder.
 */
public final class DoubleRef implements Serializable {
    public double value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
