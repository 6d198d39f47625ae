/*
 * Presents the target object's fields as a Map keyed by field name. Each key is looked up in a
 * cache built once from the target's class and the ignoreCase flag, and the field is read or
 * written on the target in place.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.Set;

/** A map view of an object's fields, keyed by field name. */
public final class ReflectiveFieldMap extends AbstractMap {

    public final Object target;
    public final lq fieldCache;

    public ReflectiveFieldMap(Object target, boolean ignoreCase) {
        this.target = target;
        this.fieldCache = lq.b(target.getClass(), ignoreCase);
    }

    @Override
    public final boolean containsKey(Object key) {
        // A key whose field currently holds null counts as absent, the same as an unknown key.
        boolean found = get(key) != null;
        return found;
    }

    @Override
    public final Set entrySet() {
        ca entries = new ca(2, this);
        return entries;
    }

    @Override
    public final Object get(Object key) {
        // Keys that are not strings never match and return null instead of throwing.
        if (!(key instanceof String)) {
            return null;
        } else {
            uf0 fieldInfo = this.fieldCache.a((String) key);
            if (fieldInfo == null) {
                return null;
            } else {
                Object object = this.target;
                Object fieldValue = uf0.a(fieldInfo.b, object);
                return fieldValue;
            }
        }
    }

    @Override
    public final Object put(Object key, Object newValue) {
        String name = (String) key;
        uf0 fieldInfo = this.fieldCache.a(name);
        Object object = this.target;
        ku1.i("no field of key " + name, fieldInfo);
        Field field = fieldInfo.b;
        Object oldValue = uf0.a(field, object);
        // A null newValue throws NullPointerException here, before anything is written.
        newValue.getClass();
        fieldInfo.e(object, newValue);
        // Returns the value read before the write, as the Map.put contract expects.
        return oldValue;
    }

}
