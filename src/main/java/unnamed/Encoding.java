/*
 * An immutable value wrapping a required name. Equality and hashing depend on that name alone.
 */
package unnamed;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            // If ThrowHelper.nullPointer returns normally, throw null still ends construction with
            // a NullPointerException.
            ThrowHelper.nullPointer("name is null");
            throw null;
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        String name = ((Encoding) o).name;
        return this.name.equals(name);
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 keeps the result consistent with equals, because it depends only on
        // name.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringUtils.concat(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
