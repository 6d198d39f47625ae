/*
 * Serializable singleton whose deserialized copies are replaced through readResolve by
 * EmptyInstanceHolder.INSTANCE rather than by this class's INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableSingleton implements Serializable {
    private static final long serialVersionUID = 0;
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();

    private final Object readResolve() {
        return EmptyInstanceHolder.INSTANCE;
    }
}
