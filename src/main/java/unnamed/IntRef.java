package unnamed;

import java.io.Serializable;

/**
 * Mutable int box, like DoubleRef and FloatRef.
 */
public final class IntRef implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
