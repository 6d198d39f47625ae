package unnamed;

import java.io.Serializable;

/**
 * Mutable float box, like LongHolder.
 */
public final class FloatRef implements Serializable {
    public float value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
