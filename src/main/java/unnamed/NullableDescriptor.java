/*
 * Wraps a type descriptor to present the same type as nullable. The name and toString gain a
 * trailing question mark, isNullable is fixed to true, and the other queries are forwarded to the
 * wrapped descriptor. Equality compares only the wrapped descriptors, so two wrappers around equal
 * descriptors are equal.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableDescriptor implements TypeDescriptor, LazySetDescriptor {
    public final TypeDescriptor inner;
    public final String nullableName;
    public final Set typeSet;

    public NullableDescriptor(TypeDescriptor typeDescriptor) {
        // The getClass call throws NullPointerException on a null argument before any field is
        // set.
        typeDescriptor.getClass();
        this.inner = typeDescriptor;
        // The name is built once: a wrapped name Int gives Int?.
        this.nullableName = typeDescriptor.getName() + '?';
        // The set is derived from the wrapped descriptor at construction, and getSet then returns
        // it unchanged.
        this.typeSet = Format.toSet(typeDescriptor);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullableDescriptor)) {
            return false;
        }
        // Only the wrapped descriptors are compared, so a wrapper never equals its own wrapped
        // descriptor, because that descriptor is not a NullableDescriptor.
        return SpeedUtils.equalsNullable(this.inner, ((NullableDescriptor) obj).inner);
    }

    @Override
    public final List getAnnotations() {
        return this.inner.getAnnotations();
    }

    @Override
    public final List getAnnotationsAt(int i) {
        return this.inner.getAnnotationsAt(i);
    }

    @Override
    public final TypeDescriptor getArgument(int i) {
        return this.inner.getArgument(i);
    }

    @Override
    public final String getElementName(int i) {
        return this.inner.getElementName(i);
    }

    @Override
    public final AbstractBase getKind() {
        return this.inner.getKind();
    }

    @Override
    public final String getName() {
        return this.nullableName;
    }

    @Override
    public final Set getSet() {
        return this.typeSet;
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 usually sets the hash apart from the wrapped descriptor's own hash,
        // and it stays consistent with equals because both depend only on inner.
        return this.inner.hashCode() * 31;
    }

    @Override
    public final int indexOf(String str) {
        // A null name throws NullPointerException here instead of reaching the wrapped descriptor.
        str.getClass();
        return this.inner.indexOf(str);
    }

    @Override
    public final boolean isArgumentNullable(int i) {
        return this.inner.isArgumentNullable(i);
    }

    @Override
    public final boolean isInline() {
        return this.inner.isInline();
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final int size() {
        return this.inner.size();
    }

    @Override
    public final String toString() {
        // Unlike getName, this uses the wrapped descriptor's toString, which need not match its
        // name.
        return this.inner + "?";
    }
}
