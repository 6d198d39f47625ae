/*
 * Lazy value that is stored once: m holds the sentinel SessionConfigType.TYPE_SEVENTEEN until a
 * value is published with compare-and-set. The initializer may run on several threads at once, but
 * only the first result is stored, and every caller gets that one. Serialization writes the
 * computed value through SerializedValue, and direct deserialization is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazyImpl implements Lazy, Serializable {

    /**
     * Updates the {@link #m} field atomically; the field is looked up by its name.
     */
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeLazyImpl.class,
            Object.class,
            "m");

    public volatile ValueSupplier initializer;
    public volatile Object m;

    @Override
    public final Object getValue() {
        final Object value = this.m;
        final SessionConfigType identity = SessionConfigType.TYPE_SEVENTEEN;
        if (value != identity) return value;

        final ValueSupplier initializer = this.initializer;
        // The initializer is cleared only after a value has been stored, so a null here falls
        // through to reading m.
        if (initializer != null) {
            final Object newValue = initializer.get();

            // Replace the sentinel with the computed value unless another thread already did
            while (true) {
                if (VALUE_UPDATER.compareAndSet(this, identity, newValue)) {
                    // Dropping the initializer lets whatever it captures be collected once the
                    // value exists.
                    this.initializer = null;
                    return newValue;
                }
                if (VALUE_UPDATER.get(this) != identity) {
                    break;
                }
            }
        }
        // Another thread has already stored the value
        return this.m;
    }

    @Override
    public final String toString() {
        final Object value = this.m;
        // Reports the value only once it is set, so toString never triggers the computation.
        if (value != SessionConfigType.TYPE_SEVENTEEN) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    @SuppressWarnings("UnusedPrivateMember")
    private final Object writeReplace() {
        // Serializes the value itself, computing it first if needed.
        return new SerializedValue(getValue());
    }

    @SuppressWarnings("UnusedPrivateMember")
    private final void readObject(ObjectInputStream input) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }
}
