/*
 * Holder for a lazily created value whose fields change meaning with mode. In modes 0 and 1,
 * className is a logger name, and getLogger creates the java.util.logging Logger once under the
 * valueOrLock monitor, caching it in the volatile cached field. In mode 2, cached holds a supplier
 * and className holds a SupplierLock; getValue runs the supplier once, keeps the result in
 * valueOrLock and clears cached.
 */
package unnamed;

import java.io.Serializable;
import java.util.logging.Logger;

public final class LazyLogger {
    public final int mode;
    public Object valueOrLock;

    public final Serializable className;
    public volatile Object cached;

    public Logger getLogger() {
        Logger cache = (Logger) cached;

        if (cache == null) {
            Object lock = this.valueOrLock;

            synchronized (lock) {
                cache = ((Logger) cached);

                // Checked again under the lock so that threads racing past the first check store a
                // single Logger.
                if (cache == null) {
                    cache = Logger.getLogger(((String) className));
                    cached = cache;
                }
            }
        }

        return cache;
    }

    public Object getValue() {
        TripRenderer supplier = (TripRenderer) cached;

        if (supplier != null) {
            SupplierLock lock = (SupplierLock) className;

            synchronized (lock) {
                // Re-read under the lock because another thread may have run the supplier and
                // cleared it in the meantime.
                if ((TripRenderer) cached != null) {
                    Object value = valueOrLock = ((TripRenderer) cached).get();
                    // valueOrLock is written before the volatile cached field is cleared, so a
                    // thread that later sees null also sees the value.
                    cached = null;
                    return value;
                }
            }
        }

        return valueOrLock;
    }

    @Override
    public String toString() {
        switch (mode) {
            case 2:
                Object object1 = (TripRenderer) cached;

                // Once the supplier has run, the stored value is shown in its place.
                if (object1 == null) {
                    String valueOrLockStr = String.valueOf(valueOrLock);

                    object1 = StringBuilders.concat(new StringBuilder(valueOrLockStr.length() + 25),
                            "<supplier that returned ", valueOrLockStr, ">");
                }

                String object1Str = object1.toString();

                return StringBuilders.concat(new StringBuilder(object1Str.length() + 19),
                        "Suppliers.memoize(", object1Str, ")");
            default:
                return super.toString();
        }
    }

    public LazyLogger(Class sourceClass) {
        super();
        this.mode = 0;
        this.valueOrLock = new Object();
        this.className = sourceClass.getName();
    }

    public LazyLogger(String str, GenericAdapter genericAdapter, Function1 memo, CoroutineScope coroutineScope) {
        super();
        this.mode = 1;
        this.className = str;
        this.valueOrLock = new Object();
    }

    public LazyLogger(TripRenderer parameter) {
        super();
        this.mode = 2;
        this.className = new SupplierLock();
        this.cached = parameter;
    }
}
