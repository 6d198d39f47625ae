/*
 * Wraps a non-null string as a value type. Equality and hash code follow the string, toString
 * returns it unchanged, and the constructor throws on null.
 */
package unnamed;

public final class TextValue {

    public final String value;

    public TextValue(String str) {
        str.getClass();
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof TextValue) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.value, ((TextValue) obj).value);
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return this.value;
    }
}
