/*
 * Models a nested path as a tree. The varargs constructor makes a node with prefix "get" and child
 * segments; the no-arg one makes a leaf with a null prefix and no segments. toArray, equals,
 * hashCode and toString each recurse through the children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PropertyPath {
    public final String prefix;
    public final PropertyPath[] segments;

    public PropertyPath(PropertyPath... propertyPathSegments) {
        prefix = "get";
        segments = propertyPathSegments;
    }

    public PropertyPath() {
        prefix = null;
        segments = null;
    }

    /**
     * Flattens the tree into nested Object arrays, prefix first. new PropertyPath(new
     * PropertyPath()) gives {"get", {null}}, while an ne0 child adds its b() value instead of an
     * array.
     */
    public Object[] toArray() {
        List<Object> asArray = new ArrayList<>();
        asArray.add(prefix);
        if (segments != null) {
            for (PropertyPath segment : segments) {
                if (segment instanceof ne0) {
                    asArray.add(((ne0) segment).b());
                }
                else {
                    asArray.add(segment.toArray());
                }
            }
        }
        return asArray.toArray();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || !(obj instanceof PropertyPath)) {
            return false;
        }
        PropertyPath other = (PropertyPath) obj;
        if (prefix != null ? !prefix.equals(other.prefix) : other.prefix != null) {
            return false;
        }
        return Arrays.deepEquals(segments, other.segments);
    }

    @Override
    public int hashCode() {
        int hashCode = prefix != null ? prefix.hashCode() : 0;
        return (31 * hashCode) + Arrays.hashCode(segments);
    }

    @Override
    public String toString() {
        // A null prefix prints as "null" inside the quotes, so the example above prints ["get",
        // ["null"]].
        StringBuilder buffer = new StringBuilder().append("[\"").append(prefix).append("\"");
        if (segments != null) {
            for (PropertyPath segment : segments) {
                buffer.append(", ").append(segment.toString());
            }
        }
        return buffer.append("]").toString();
    }
}
