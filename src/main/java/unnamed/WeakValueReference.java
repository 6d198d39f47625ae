/*
 * Cache reference that keeps a volatile value field, set to null at construction, apart from the
 * referent passed to the superclass; getValue returns that field.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public class WeakValueReference extends CacheReference {
    public volatile Object value;

    public WeakValueReference(final ReferenceQueue queue, final Object object, final int n) {
        super(queue, object, n);
        this.value = null;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
