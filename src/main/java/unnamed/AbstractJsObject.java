/*
 * Base for script-engine objects: it keeps a name-to-value property map and a class name, and
 * subclasses supply invoke. As a primitive it is always true and its number is NaN. Equality and
 * hashing use the class name only. Method calls are answered locally for toString and otherwise
 * passed to JsObjectLike.dispatchMethod with this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractJsObject implements JsValue, JsObjectLike {
    public final HashMap properties = new HashMap();
    public final String className;

    public AbstractJsObject(String className) {
        this.className = className;
    }

    @Override
    public final Boolean toBoolean() {
        return true;
    }

    /**
     * The iterator wraps the live key set of the property map.
     */
    @Override
    public final Iterator keys() {
        Iterator iterator = this.properties.keySet().iterator();
        return new ObjectKeyIterator(iterator);
    }

    @Override
    public final String getClassName() {
        return this.className;
    }

    @Override
    public JsValue valueOf() {
        return this;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    /**
     * Passing null removes the property, so a stored value is never null and getProperty cannot
     * return null for a present key.
     */
    @Override
    public final void setProperty(String name, JsValue value) {
        HashMap properties = this.properties;
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    /**
     * Two different objects with the same non-null class name are equal whatever their properties.
     * An object with a null class name equals only itself.
     */
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof AbstractJsObject)) {
                return false;
            }
            AbstractJsObject other = (AbstractJsObject)o;
            String className = this.className;
            if (className != null) {
                return className.equals(other.className);
            }
            return false;
        }
        return true;
    }

    @Override
    public final JsValue getProperty(String name) {
        HashMap properties = this.properties;
        if (properties.containsKey(name)) {
            return (JsValue)properties.get(name);
        }
        // Absent keys give JsValue.UNDEFINED rather than null.
        return JsValue.UNDEFINED;
    }

    public abstract JsValue invoke(AuthContext params, List args);

    public final int hashCode() {
        String className = this.className;
        if (className != null) {
            return className.hashCode();
        }
        return 0;
    }

    @Override
    public final boolean hasProperty(String name) {
        return this.properties.containsKey(name);
    }

    @Override
    public final JsValue invokeMethod(String methodName, AuthContext params, ArrayList args) {
        if ("toString".equals(methodName)) {
            return new JsString(this.className);
        } else {
            return JsObjectLike.dispatchMethod(this, new JsString(methodName), params, args);
        }
    }
}
